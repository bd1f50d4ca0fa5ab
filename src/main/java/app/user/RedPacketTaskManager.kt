/*
 * Keeps a list of red-packet task data from socket messages and shows a TaskRedPacketDialog for
 * the most recent one. A lazy singleton stores the list and the last shown dialog. showRedPacket
 * shows only home-site entries, and only when the activity stack allows home dialogs and the
 * pending count is zero. showRedPacketWhenActive also shows other entries and skips an activity
 * already showing the dialog.
 */
package app.user

import android.app.Activity
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.net.entity.SocketDataBean
import com.melmeren.tk.common.view.redpacket.TaskRedPacketDialog

class RedPacketTaskManager {

    companion object {
        private val lazyInstance = lazy { RedPacketTaskManager() }
        val instance by lazyInstance
    }

    var isShowing = false
    var dialog: BasePopupView? = null

    val socketDataBeans = mutableListOf<SocketDataBean>()

    fun addBean(bean: SocketDataBean?) {
        if (bean != null) socketDataBeans.add(bean)
    }

    fun clearBeans() {
        socketDataBeans.clear()
    }

    fun removeBean(bean: SocketDataBean?) {
        if (bean != null) socketDataBeans.remove(bean)
    }

    fun showRedPacket(activity: Activity) {
        // runCatching is inline, so each return inside it exits showRedPacket itself; any
        // exception is swallowed.
        kotlin.runCatching {
            if (socketDataBeans.isEmpty()) return

            // Only the newest entry is considered, and it stays in the list after being shown.
            val bean = socketDataBeans.last()
            if (bean.homeSite != 1) return

            if (!ActivityStack.instance.canShowHomeDialog()) return
            if (AppSession.instance.pendingCount != 0) return

            dialog = TaskRedPacketDialog.show(activity, bean)
        }

    }

    fun showRedPacketWhenActive(activity: Activity) {
        kotlin.runCatching {
            if (activity.isFinishing || activity.isDestroyed) return
            // The dialog is skipped only if it is showing in this same activity; a dialog in
            // another activity does not block it.
            if (dialog?.isShow == true && dialog?.context == activity) return
            if (socketDataBeans.isEmpty()) return

            val bean = socketDataBeans.last()
            if (bean.homeSite == 1) {
                if (!ActivityStack.instance.canShowHomeDialog()) return
                if (AppSession.instance.pendingCount != 0) return

                dialog = TaskRedPacketDialog.show(activity, bean)
            } else {
                dialog = TaskRedPacketDialog.show(activity, bean)
            }
        }
    }

}
