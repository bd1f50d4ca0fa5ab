/*
 * A bottom sheet for writing a comment, built on XPopup's BottomPopupView. create registers the
 * dialog with an XPopup builder that destroys it on dismiss, then returns it without showing it,
 * so the caller still has to show it. onCreate binds the layout, sets the tip's visibility from
 * usePremium, wires the send button and focuses the input.
 */
package dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.feed.R
import feed.binding.FeedCommentDialogBinding

/**
 * 评论输入框：底部弹出，发送非空文字交给 [callback]；[usePremium] 时显示「评论会通知对方」的提示。
 * 评论成功后由页面收到 FEED_COMMENT 再关闭。
 */
class CommentDialog(
    context: Context,
    private val usePremium: Boolean,
    private val callback: (String) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_feed_commnet

    override fun onCreate() {
        super.onCreate()
        val binding = FeedCommentDialogBinding.bind(popupImplView)
        binding.tvCommentTip.visibility = if (usePremium) View.VISIBLE else View.GONE
        binding.tvSend.nonDoubleClick(false) {
            // The text is trimmed, so input of only spaces counts as empty and shows the toast
            // instead of reaching callback. This click never dismisses the dialog, whatever the
            // input.
            val text = binding.etText.text.toString().trim()
            if (text.isEmpty()) {
                AppToast.show("请输入评论内容")
            } else {
                callback(text)
            }
        }
        binding.etText.requestFocus()
    }

    companion object {
        fun create(activity: FragmentActivity, usePremium: Boolean, callback: (String) -> Unit): CommentDialog {
            val dialog = CommentDialog(activity, usePremium, callback)
            XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog)
            return dialog
        }
    }
}
