/*
 * Copies an animator's float value straight into the owner fragment's background view alpha on
 * every frame.
 */
package app.detail.ui

import android.animation.ValueAnimator

class BackgroundAlphaListener(private val owner: BackgroundFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        owner.binding.backgroundView.alpha = value
    }
}
