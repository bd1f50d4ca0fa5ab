package app.chatui

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.dialog.TopPopUpView
import ui.PopupBuilder

/**
 * Builds a popup with a light status bar, passing data and selectListener on to TopPopUpView.
 */
fun PopupBuilder.Builder.createTopPopup(
    context: Context,
    data: List<String>,
    selectListener: ((Int) -> Unit)?
): BasePopupView {
    return this.isLightStatusBar(true)
        .asCustom(
            TopPopUpView(context, data, selectListener)
        )
}
