/*
 * Turns XPopup's show and dismiss callbacks into onChange calls with fixed arguments. A null
 * onChange makes both callbacks do nothing.
 */
package giftpanel

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Tells the page that opened GiftDialog when the panel opens (true, -1: the page gives up the
 * panel's height) and closes (false, 1: the page takes it back).
 */
class SelectListener(private val onChange: ((openState: Boolean, localParam: Float) -> Unit)?) : SimpleCallback() {
    override fun beforeShow(popupView: BasePopupView) {
        onChange?.invoke(true, -1f)
    }

    override fun beforeDismiss(popupView: BasePopupView) {
        onChange?.invoke(false, 1f)
    }
}
