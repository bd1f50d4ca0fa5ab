/*
 * Adds a builder step that sets a light status bar and shows a TopPopUpView built from a mutable
 * copy of data.
 */
package app.chatui

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.dialog.TopPopUpView
import com.lxj.xpopup.XPopup

fun XPopup.Builder.createTopPopup(
    context: Context,
    data: List<String>,
    selectListener: ((Int) -> Unit)?
): BasePopupView {
    return this.isLightStatusBar(true)
        .asCustom(
            TopPopUpView(context, data.toMutableList(), selectListener)
        )
}
