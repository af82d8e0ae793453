/*
 * Row of five star images where touching or dragging picks a rating from 1 to 5, fills that many
 * stars and reports the value through onClickedStar. The constructor reads star size, spacing and
 * an initial filled count from styled attributes, builds the stars, and fills them without
 * assigning rating. On press, onTouchEvent records the row's horizontal bounds. Move and up events
 * then map x to a star number and assign rating, whose setter updates the images and fires the
 * callback only when the value changes.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout

import app.util.ViewUtils

import com.dravinor.hdvideo.wallpapers.R

class RatingBar : LinearLayout {

    var onClickedStar: ((Int) -> Unit)? = null

    private val stars = ArrayList<ImageView>()
    var rating: Int = 0
        /**
         * Ignores values below 1 and the current rating
         * */
        set(value) {
            // The initial fill never sets rating, so it stays 0 and the first touch fires the
            // callback even on a star already shown filled.
            if (value > 0 && value != field) {
                field = value
                setupAppearance(value)
                this.onClickedStar?.invoke(value)
            }
        }
    private val starCount = 5
    private var starHeight = ViewUtils.dpToPx(32f)
    private var starWidth = ViewUtils.dpToPx(33f)
    private var starSpacing = ViewUtils.dpToPx(20f)

    private var leftBound = 0f
    private var rightBound = 0f

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        var visibleStars = 5
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.RatingBar).run {
                // When an attribute is absent, the defaults are five filled stars and the dp sizes
                // declared above.
                visibleStars = getInt(2, 5)
                starWidth =
                    getDimensionPixelOffset(
                        3,
                        starWidth
                    )
                starHeight =
                    getDimensionPixelOffset(
                        0,
                        starHeight
                    )
                starSpacing =
                    getDimensionPixelOffset(
                        1,
                        starSpacing
                    )
                recycle()
            }
        }
        repeat(starCount) {
            ImageView(context).apply {
                setImageResource(R.drawable.ic_star_stroke)
                addView(this, LayoutParams(starWidth, starHeight).also { param ->
                    if (it < starCount - 1)
                        param.marginEnd = starSpacing
                })
                tag = it
                stars.add(this)
            }
        }
        setupAppearance(visibleStars)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var result = true
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Bounds come from laid-out positions: half a spacing (integer-divided) before the
                // first star, and half a spacing past the last star's left edge.
                leftBound = stars[0].x - starSpacing / 2
                rightBound =
                    stars[starCount - 1].x + starSpacing / 2
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val x = event.x
                val rating = when {
                    x < leftBound -> {
                        1
                    }
                    x >= rightBound -> {
                        starCount
                    }
                    else -> {
                        var lastStar = leftBound
                        var star = 0
                        // Each slot is one star width plus one spacing wide, starting at
                        // leftBound. With width 100, spacing 60 and leftBound 0, x = 170 falls in
                        // [160, 320) and gives star 2.
                        for (i in 0 until starCount) {
                            val nextStar = lastStar + starWidth + starSpacing
                            if (x >= lastStar
                                && x < nextStar
                            ) {
                                star = i + 1
                                break
                            }
                            lastStar = nextStar
                        }
                        // If no slot matches, star stays 0, which the setter ignores, leaving the
                        // rating unchanged.
                        star
                    }
                }
                this.rating = rating
            }
            else -> {
                // Other actions, such as cancel, go to LinearLayout's default handling; returning
                // true on press is what keeps move and up events arriving.
                result = super.onTouchEvent(event)
            }
        }
        return result
    }

    private fun setupAppearance(starVisible: Int) {
        // Every star is reset on each call, so lowering the rating turns previously filled stars
        // back to strokes.
        for (i in starVisible until starCount) {
            stars[i].setImageResource(R.drawable.ic_star_stroke)
        }
        for (i in 0 until starVisible) {
            stars[i].setImageResource(R.drawable.ic_star)
        }
    }


}
