/*
 * Builds Paint objects for drawing, through five shared Function0 instances whose only difference
 * is the index given to the constructor. Calling invoke switches on that index and configures a
 * new Paint on each call. Callers therefore own each result, and changing one Paint leaves the
 * others untouched.
 */
package app.animation;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each shared instance builds a new anti-aliased Paint on every invoke. Any other index
 * throws a NullPointerException.
 */
public final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory cardPaint = new PaintFactory(2);
    public static final PaintFactory clearPaint = new PaintFactory(4);
    public static final PaintFactory lockPaint = new PaintFactory(3);
    public static final PaintFactory primaryPaint = new PaintFactory(0);
    public static final PaintFactory strokePaint = new PaintFactory(1);
    /**
     * Selects the branch in invoke: 0 primary, 1 stroke, 2 card, 3 lock, 4 clear, matching the
     * shared instances above.
     */
    public final int index;

    public PaintFactory(int index) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#e25530"));
            return paint;
        } else if (i == 1) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // STROKE draws outlines only, while the other branches keep Paint's default FILL
            // style.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ViewUtils.dpToPx(2.0f));
            paint.setColor(Color.parseColor("#80ffffff"));
            return paint;
        } else if (i == 2) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Color.rgb always sets alpha to 255, so this card colour is fully opaque.
            paint.setColor(Color.rgb(251, 245, 227));
            return paint;
        } else if (i == 3) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#ce6566"));
            return paint;
        } else if (i == 4) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // Opaque white with SRC_IN paints only where the destination already has pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            return paint;
        } else {
            // Only reachable through a PaintFactory built with an index outside 0 to 4, because
            // the shared instances use just those values.
            throw null;
        }
    }
}
