/*
 * Reacts to a failed send by its error code. The common-words error opens the user menu through
 * the view model, and the insufficient-cash error opens the diamond purchase dialog for the chat
 * page.
 */
package com.melmeren.tk.im.view

import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType

internal class SendErrorHandler(
    private val fragment: MessageFragment
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        handleSendError(code, message)
    }

    private fun handleSendError(code: Int?, message: String?) {
        // A null or any other code matches no branch, so nothing happens, and the message text is
        // never used.
        when (code) {
            HttpError.SEND_COMMON_WORDS.code -> {
                chatViewModelOf(fragment).showUserMenu(null, 0)
            }
            HttpError.CASH_NOT_ENOUGH_ERROR.code -> {
                BuyDiamondListDialog.show(
                    page = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                    type = BuyDiamondDialogType.CHAT.type
                )
            }
        }
    }
}
