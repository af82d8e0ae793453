/*
 * Card that shrinks slightly while pressed and eases back on release or cancel. Every event still
 * goes to CardView's own touch handling, so clicks keep working.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.cardview.widget.CardView

class AnimCardView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet, 0) {

    private val scaleStep = 0.02f
    private val animDuration = 100L

    var scale = 1.0f
    private var pressedScale = 1.0f

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Masking with 255 keeps only the action code, so 0 is a press, 1 a release and 3 a
        // cancel. With scale 1.0, a press animates to 0.98 over 100 ms.
        when (motionEvent.action and 255) {
            0 -> {
                pressedScale = scale - scaleStep
                animate().scaleX(pressedScale).scaleY(pressedScale).setInterpolator(AccelerateInterpolator()).setDuration(animDuration).start()
            }
            1, 3 -> {
                // The card is restored only if scale is unchanged since the press; if scale was
                // reassigned mid-press, no restore animation runs here.
                if (scale - scaleStep == pressedScale) {
                    animate().scaleX(scale).scaleY(scale).setInterpolator(DecelerateInterpolator()).setDuration(animDuration).start()
                }
            }
        }
        return super.onTouchEvent(motionEvent)
    }

}
