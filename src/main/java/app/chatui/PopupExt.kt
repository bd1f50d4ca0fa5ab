/*
 * Extension that sets up an XPopup builder with a light status bar and a light navigation bar in
 * the shared colour, then wraps a bottom list view built from data. The caller must still call
 * show on the result.
 */
package app.chatui

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.getNavigationBarColor
import com.melmeren.tk.common.dialog.BottomListPopUpView
import com.lxj.xpopup.XPopup

inline fun XPopup.Builder.showBottomList(
    context: Context,
    data: List<String>,
    noinline selectListener: ((Int) -> Unit)?
): BasePopupView {
    return isLightStatusBar(true)
        .navigationBarColor(getNavigationBarColor())
        .isLightNavigationBar(true)
        .asCustom(
            BottomListPopUpView(context, data, selectListener),
        )
}
