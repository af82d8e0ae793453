package app.util;

import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both actions return the stored value cast to ParameterDescriptor, so a value of another type
 * fails the cast. Other actions throw a NullPointerException.
 */
public final class ValueSupplier extends Lambda implements Function0 {
    public final int action;
    public final Object value;

    public ValueSupplier(int action, Object value) {
        super(0);
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        if (i == 0) {
            return (ParameterDescriptor) this.value;
        } else if (i == 1) {
            return (ParameterDescriptor) this.value;
        } else {
            throw null;
        }
    }
}
