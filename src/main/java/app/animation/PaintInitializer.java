/*
 * Creates the anti-aliased fill paint for the indicator, colored from the owner's
 * tabBackgroundColor; as a Kotlin lazy initializer it runs once, at first use.
 */
package app.animation;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintInitializer extends Lambda<Paint> implements Function0<Paint> {
    public final TabBarView tabBarView;

    @Override
    public Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(tabBarView.tabBackgroundColor);
        return paint;
    }

    public PaintInitializer(TabBarView tabBarView) {
        super(0);
        this.tabBarView = tabBarView;
    }
}
