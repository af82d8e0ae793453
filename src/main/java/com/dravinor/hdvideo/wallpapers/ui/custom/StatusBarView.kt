/*
 * A blank view whose measured height is always the status bar height from Statusbar, whatever its
 * layout params say; its width follows the normal measure spec.
 */
package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.core.display.Statusbar

/**
 * An empty view as tall as the status bar, for layouts drawn under it.
 */
class StatusBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is ignored, so an exact height set in XML has no effect.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), Statusbar.height())
    }
}
