package app.animation;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;

import app.config.ScreenInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextPaintInitializer extends Lambda<TextPaint> implements Function0<TextPaint> {
    public final TabBarView tabBarView;

    @Override
    public final TextPaint invoke() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The size is in sp, so it follows the user's font scale. For example, 16 becomes 48px at
        // scaled density 3.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, ScreenInfo.getDisplayMetrics()));
        paint.setTypeface(tabBarView.regularTypeface);
        return paint;
    }

    public TextPaintInitializer(TabBarView tabBarView) {
        super(0);
        this.tabBarView = tabBarView;
    }
}
