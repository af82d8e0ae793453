/*
 * Drives a TabBarView indicator from an animator's float value: width moves from startState by
 * deltaX times the value, x by deltaY times it, then the view redraws.
 */
package app.animation

import android.animation.ValueAnimator

class PositionAnimatorListener(private val target: TabBarView, private val startState: TabBarView.Tab, private val deltaX: Float, private val deltaY: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        target.indicatorWidth = startState.width + deltaX * value
        target.indicatorX = startState.x + deltaY * value
        target.invalidate()
    }
}
