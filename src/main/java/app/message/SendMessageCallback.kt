/*
 * Receives the result of sending one message and writes the updated message to the view model's
 * msgUpdate. On success it sets status 2 and attaches the daily expression value. On error it
 * first reacts to the server code with a toast, the diamond purchase dialog or a one-time prompt,
 * then sets status 3. Both paths launch on the main thread in viewModelScope, so msgUpdate and the
 * UI calls run there.
 */
package app.message

import androidx.lifecycle.viewModelScope
import app.user.ActivityStack
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SendMessageCallback(
    private val viewModel: MessageViewModel,
    private val info: ImMessageInfo,
    private val innerChatDailyExpression: Int,
    private val needsSecurityCheck: Boolean
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onSuccess(message: V2TIMMessage?) {
        // Because this runs in viewModelScope, the update is dropped if the view model is cleared
        // first.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            info.status = 2
            info.setInnerChatDailyExpression(innerChatDailyExpression)
            viewModel.msgUpdate.value = info
        }
    }

    override fun onError(code: Int, desc: String?) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            when (code) {
                120001 -> AppToast.show(BaseApplication.instance.getString(R.string.block_other_send_msg_hint))
                120002 -> AppToast.show(BaseApplication.instance.getString(R.string.other_block_me_send_msg_hint))
                120003 -> AppToast.show(BaseApplication.instance.getString(R.string.account_cancel_hint))
                120004 -> BuyDiamondListDialog.show(
                    0,
                    BuyDiamondDialogFrontPage.P2P_CHAT_GO.getFrontPage(),
                    BuyDiamondDialogType.CHAT.getType()
                )
                120005 -> AppToast.show("对方暂不支持发送消息")
                // Setting micEnabled before showing the menu means the prompt appears at most once
                // while the flag stays true. Later 120006 errors only mark the message failed.
                120006 -> if (!viewModel.micEnabled) {
                    viewModel.micEnabled = true
                    viewModel.showUserMenu(null, 120006)
                }
                // Codes 120008, 120013 and 120014 show the server's desc text. They fall back to a
                // fixed message only when desc is null or empty.
                120008 -> {
                    if (!desc.isNullOrEmpty()) {
                        AppToast.show(desc)
                    } else {
                        AppToast.show("对方账号涉嫌违规，无法发送消息")
                    }
                }
                // Also needs the constructor's needsSecurityCheck flag. videoEnabled stops repeat
                // prompts in the same way as micEnabled.
                120010 -> if (needsSecurityCheck && !viewModel.videoEnabled) {
                    viewModel.videoEnabled = true
                    viewModel.showUserMenu("检测到你的账户存在安全问题，为保证正常使用请立即完成实名认证", 120010)
                }
                120011 -> if (!viewModel.audioEnabled) {
                    val activity = ActivityStack.instance.topActivity()
                    // With no top activity there is nothing to host the dialog. The flag stays
                    // false, so a later 120011 error can try again.
                    if (activity != null) {
                        viewModel.audioEnabled = true
                        BaseDialog.create(
                            activity,
                            "认证后收益翻倍",
                            "现在收益为最低档位，认证后收益才能翻倍哦",
                            "",
                            "去认证",
                            false,
                            false,
                            {},
                            OpenRealHeaderAction,
                            {}
                        ) { viewModel.handleCode(120011) }
                    }
                }
                120012 -> AppToast.show("今日主动发起私信数量已达上限")
                120013 -> {
                    if (!desc.isNullOrEmpty()) {
                        AppToast.show(desc)
                    } else {
                        AppToast.show("账号存在风险，无法使用该功能")
                    }
                }
                120014 -> {
                    if (!desc.isNullOrEmpty()) {
                        AppToast.show(desc)
                    } else {
                        AppToast.show("本账号涉嫌违规，无法发送消息")
                    }
                }
            }
            // This runs after the when for every code, listed or not, so every error ends with the
            // message in status 3.
            info.status = 3
            viewModel.msgUpdate.value = info
        }
    }

    override fun onProgress(progress: Int) {}
}
