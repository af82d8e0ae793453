package app.animation;

import android.text.TextPaint;
import android.util.TypedValue;

import app.config.ScreenInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextPaintInitializer extends Lambda<TextPaint> implements Function0<TextPaint> {
    public final TabBarView tabBarView;

    @Override
    public final TextPaint invoke() {
        TextPaint paint = new TextPaint(1);
        // -1 is opaque white.
        paint.setColor(-1);
        // Unit 2 is sp, so the size follows the user's font scale. For example, 16 becomes 48px at
        // scaled density 3.
        paint.setTextSize(TypedValue.applyDimension(2, 16.0f, ScreenInfo.getDisplayMetrics()));
        paint.setTypeface(tabBarView.regularTypeface);
        return paint;
    }

    public TextPaintInitializer(TabBarView tabBarView) {
        super(0);
        this.tabBarView = tabBarView;
    }
}
