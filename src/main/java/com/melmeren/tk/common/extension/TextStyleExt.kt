/*
 * Small TextView helpers for profile-page labels and values.
 */
package com.melmeren.tk.common.extension

import android.widget.TextView

/**
 * Section label of a profile page: bold text.
 */
fun TextView.setLabelStyle() {
    paint.isFakeBoldText = true
    // Changing the paint alone does not redraw the view.
    invalidate()
}

/**
 * A value next to its label; a missing value shows as empty text.
 */
fun TextView.setValueText(value: String?) {
    text = value.orEmpty()
}
