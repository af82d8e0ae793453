/*
 * The fields are global and unsynchronised and start out empty, so only one touch can be tracked
 * at a time.
 */
package app.config.input

import android.view.View

/**
 * State of the touch being tracked by a dialog for hiding the soft keyboard: the view focused at
 * the press, where the press started, whether it started on that view and whether it has moved.
 */
object FocusTracker {
    var focusedView: View? = null
    var moved = false
    var downX = 0f
    var downY = 0f
    var touchInside = false
}
