/*
 * Shows the app's confirmation dialogs and bottom option menus, mostly through BaseDialog.create,
 * and routes each button to navigation, permission requests, follow or report actions, or caller
 * callbacks. Every dialog function lives in the companion object and takes its context from the
 * caller, except the withdraw tip, which looks up the top activity itself. The only shared state
 * is withdrawTipShowing on the lazy singleton, and the withdraw tip's dismiss handler sets it back
 * to false.
 */
package app.user

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.chatui.showBottomList
import router.RouteNavigator
import app.util.PermissionHelper
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.PunishData
import com.lxj.xpopup.XPopup

/**
 * The private constructor means the lazy instance below is the only object, and it exists only to
 * hold withdrawTipShowing.
 */
class DialogManager private constructor() {

    // 提现额度提示弹窗关闭后重置
    var withdrawTipShowing: Boolean = false

    companion object {
        val instance: DialogManager by lazy { DialogManager() }

        /** 真人认证提示弹窗 */
        fun showVerifyDialog(context: Context, message: String? = null) {
            // A null message falls back to a string resource here, while showRealNameDialog falls
            // back to empty content instead.
            val msg = message ?: context.getString(R.string.filter_edit_verify_content)
            BaseDialog.create(
                context = context,
                titleTxt = "真人认证提示",
                contentTxt = msg,
                cancelTxt = context.getString(R.string.cancel),
                confirmTxt = context.getString(R.string.go_verify),
                onConfirm = {
                    RouteNavigator.navigate("/user/realHeader")
                }
            )
        }

        /** 实名认证提示弹窗 */
        fun showRealNameDialog(context: Context, message: String? = null) {
            BaseDialog.create(
                context = context,
                titleTxt = "实名认证提示",
                contentTxt = message ?: "",
                cancelTxt = context.getString(R.string.cancel),
                confirmTxt = context.getString(R.string.go_verify),
                onConfirm = {
                    RouteNavigator.navigate("/user/realName")
                }
            )
        }

        /** 选项列表弹窗 */
        fun showOptionList(context: Context, data: List<String>, listener: ((Int) -> Unit)?) {
            // The listener receives the position of the tapped item in data, so callers map
            // indexes back to their own list order.
            XPopup.Builder(context).showBottomList(context, data, listener).show()
        }

        /* 显示动态更多菜单
         * @param feedMoment 动态数据
         * @param onDelete 确认删除回调
         * @param onVisibilityChanged 公开/私密切换回调（自己发布的动态）
         */
        fun showFeedMomentMenu(
            context: Context,
            feedMoment: LifeMoment,
            onDelete: (() -> Unit)? = null,
            onVisibilityChanged: (() -> Unit)? = null
        ) {
            // Ownership decides the menu: your own moments get visibility and delete, while
            // others' moments get follow and report.
            val isSelf = feedMoment.uid == AppSession.instance.userId
            
            if (isSelf) {
                // 自己的动态：公开/私密 + 删除
                val isPublic = feedMoment.isAllowOtherSee
                // The first label offers the opposite of the current state: isAllowOtherSee == 1
                // shows the option to make it private, and any other value shows the option to
                // make it public.
                showOptionList(
                    context,
                    listOf(
                        if (isPublic == 1) "仅自己可见" else "他人可见",
                        "删除"
                    )
                ) { index ->
                    if (index == 0) {
                        // The menu only reports the choice. No visibility change is made in this
                        // class.
                        onVisibilityChanged?.invoke()
                    } else {
                        // Deletion needs a second confirmation, so onDelete runs only when that
                        // dialog is confirmed. Cancelling it does nothing.
                        BaseDialog.create(
                            context = context,
                            contentTxt = "删除该条动态？",
                            confirmTxt = "删除",
                            onConfirm = { onDelete?.invoke() }
                        )
                    }
                }
            } else {
                // 别人的动态：关注/取消关注 + 举报
                val hasFollowed = FollowManager.instance.isFollowed(feedMoment.uid)
                    ?: (feedMoment.isFollowed == 1)
                // Follow state comes from FollowManager first. The moment's isFollowed flag
                // is used only when that returns null.
                showOptionList(
                    context,
                    listOf(
                        if (hasFollowed) "取消关注" else "关注",
                        "举报"
                    )
                ) { index ->
                    if (index == 0) {
                        // The flag is the negation of the state the label was built from. For
                        // example, hasFollowed true shows "取消关注" and calls follow(uid, false).
                        FollowManager.instance.follow(feedMoment.uid, !hasFollowed)
                    } else {
                        // Every index other than 0 reports the moment, keyed by its id as a
                        // string.
                        ReportManager.report(feedMoment.id.toString(), ReportManager.ReportType.Feed)
                    }
                }
            }
        }

        /**
         * Confirm only starts the float permission request, and cancel just closes the dialog.
         */
        fun showFloatPermissionDialog(activity: FragmentActivity) {
            BaseDialog.create(
                context = activity,
                titleTxt = "悬浮窗权限",
                contentTxt = activity.getString(R.string.float_content),
                cancelTxt = activity.getString(R.string.cancel),
                confirmTxt = activity.getString(R.string.open_quick),
                onConfirm = {
                    PermissionHelper.requestFloatPermission(activity)
                }
            )
        }

        /**
         * onCancel is forwarded so the caller can react when the user declines the notification
         * permission.
         */
        fun showNotificationPermissionDialog(activity: FragmentActivity, onCancel: () -> Unit) {
            BaseDialog.create(
                context = activity,
                titleTxt = "消息通知权限",
                contentTxt = activity.getString(R.string.notification_content),
                cancelTxt = activity.getString(R.string.cancel),
                confirmTxt = activity.getString(R.string.open_quick),
                onCancel = onCancel,
                onConfirm = {
                    PermissionHelper.requestNotificationPermission(activity)
                }
            )
        }

        fun showPunishDialog(context: Context, data: PunishData?) {
            // A null PunishData shows nothing.
            data ?: return
            // Missing title or content falls back to a fixed text. The cancel button opens an
            // appeal chat with the user's id, nickname and avatar, and the confirm button finishes
            // the top activity.
            BaseDialog.create(
                context = context,
                titleTxt = data.title ?: "违规处罚中",
                contentTxt = data.content ?: "违规处罚中",
                cancelTxt = "申诉",
                confirmTxt = "退出",
                onCancel = {
                    AppNavigator.openCustomerService(
                        "违规申诉",
                        data.userId, data.nickname, data.avatar
                    )
                },
                onConfirm = {
                    ActivityStack.instance.finishTop()
                }
            )
        }

        /** 完成真人认证弹窗 */
        fun showVerifyDoneDialog(
            activity: FragmentActivity,
            message: String? = null,
            onDismiss: () -> Unit = {}
        ) {
            // onDismiss is passed into the dialog's dismiss handler, so it runs however the dialog
            // closes, not only on cancel.
            val msg = message ?: activity.getString(R.string.completed_verify_use)
            BaseDialog.create(
                context = activity,
                contentTxt = msg,
                cancelTxt = activity.getString(R.string.filter_edit_cancel),
                confirmTxt = activity.getString(R.string.go_verify),
                onConfirm = {
                    PhoneVerifyHelper.instance.ensureRealName(activity)
                },
                onDismiss = { onDismiss() }
            )
        }

        /** 选取图片弹窗（拍照/相册）*/
        fun showPhotoPicker(context: Context, listener: ((Int) -> Unit)?) {
            val camera = context.getString(R.string.take_photo_up)
            val album = context.getString(R.string.album_select_up)
            // The listener gets index 0 for camera and 1 for album.
            showOptionList(context, listOf(camera, album), listener)
        }

        /** 满足提现额度提示 */
        fun showWithdrawSuccessDialog() {
            // This function has no context parameter, so it uses the top activity, and it quietly
            // returns when there is none or that activity is finishing or destroyed.
            val activity = ActivityStack.instance.topActivity() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            // dismissOutside = false keeps the tip open until a button is used. The dismiss
            // handler clears withdrawTipShowing so a later tip can show.
            BaseDialog.create(
                context = activity,
                titleTxt = "满足提现额度",
                contentTxt = "已经满足提现额度，提现秒到账哦",
                confirmTxt = "去提现",
                dismissOutside = false,
                onConfirm = {
                    AppNavigator.openWalletTeller()
                },
                onDismiss = { instance.withdrawTipShowing = false }
            )
        }
    }
}
