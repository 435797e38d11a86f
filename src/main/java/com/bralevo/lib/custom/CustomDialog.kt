/*
 * A dialog whose content comes from a layout resource set at construction, with helpers to set the
 * window gravity and to attach click listeners to views inside that layout.
 */
package com.bralevo.lib.custom

import android.app.Dialog
import android.content.Context
import android.view.View

class CustomDialog(context: Context, layoutRes: Int) : Dialog(context) {
    init {
        setContentView(layoutRes)
    }

    fun setGravity(gravity: Int) {
        window!!.setGravity(gravity)
    }

    fun setOnItemClickListener(id: Int, listener: View.OnClickListener) {
        findViewById<View>(id).setOnClickListener(listener)
    }
}
