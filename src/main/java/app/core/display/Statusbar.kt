package app.core.display

import android.content.res.Resources

object Statusbar {

    /**
     * The status bar height in pixels, from the system's own dimension; 0 when it has none.
     */
    fun height(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }
}
