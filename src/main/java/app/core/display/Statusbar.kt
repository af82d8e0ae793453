/*
 * Asks ScreenInfo's shared instance on every call; this object caches nothing.
 */
package app.core.display

import app.config.ScreenInfo

object Statusbar {

    /** The status bar height in pixels, as ScreenInfo read it when the app started. */
    fun height(): Int = ScreenInfo.instance.getStatusBarSize()
}
