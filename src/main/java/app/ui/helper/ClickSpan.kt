/*
 * Holds a text color, a key string and a click callback.
 */
package app.ui.helper

import android.view.View

data class ClickSpan(
    var color: Int,
    var key: String,
    var onClickListener: (View) -> Unit
)
