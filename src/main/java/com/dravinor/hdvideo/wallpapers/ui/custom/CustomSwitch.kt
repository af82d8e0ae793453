package com.dravinor.hdvideo.wallpapers.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Switcher which can only be changed by program code
 */
open class CustomSwitch(context: Context, attrs: AttributeSet?) : SwitchMaterial(context, attrs) {

    /**
     * Override to make it can only be changed by program code
     */
    override fun setChecked(checked: Boolean) {
    }

    /**
     * Both setChecked and toggle do nothing, so a tap or click cannot change the state.
     */
    override fun toggle() {
    }

    /**
     * Move events are consumed here so the thumb cannot be dragged.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.actionMasked != MotionEvent.ACTION_MOVE) {
            super.onTouchEvent(ev)
        } else true
    }

    /**
     * The only way to change the checked state.
     */
    fun setSwitched(checked: Boolean) {
        super.setChecked(checked)
    }
}
