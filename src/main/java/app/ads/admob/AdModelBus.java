/*
 * Immutable event value that the ad callbacks post on RxBus: two int codes plus a string tag.
 * Equality, hashing and the text form are all built from those three fields, so two events with
 * equal fields are interchangeable in comparisons or as keys.
 */
package app.ads.admob;

import kotlin.jvm.internal.Intrinsics;

public final class AdModelBus
{
    public final int type;
    public final int status;
    public final String tag;

    /**
     * The tag must not be null; the check throws before any field is set.
     */
    public AdModelBus(final int type, final int status, @org.jetbrains.annotations.NotNull() final String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.type = type;
        this.status = status;
        this.tag = tag;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AdModelBus(type=");
        sb.append(this.type);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        final int type = this.type;
        final int status = this.status;
        final String tag = this.tag;
        // Same scheme as a Kotlin data class: type 2 and status 1 give (2*31+1)*31 = 1953, plus
        // the tag's hash.
        return (type * 31 + status) * 31 + ((tag != null) ? tag.hashCode() : 0);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AdModelBus) {
                final AdModelBus adModelBus = (AdModelBus)o;
                if (this.type == adModelBus.type && this.status == adModelBus.status && Intrinsics.areEqual(this.tag, adModelBus.tag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
