/*
 * Shows one red-packet task message as a centered popup with two states. The closed packet shows
 * bean.msg, and tapping it reveals the title and bean.content. The acknowledge button removes the
 * bean from RedPacketTaskManager before dismissing.
 */
package com.melmeren.tk.common.view.redpacket

import android.app.Activity
import android.view.View
import app.binding.GetRedPacketDialogBinding
import app.user.RedPacketTaskManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.SocketDataBean

/**
 * 红包任务弹窗：先显示未拆开的红包，点开后显示内容，“我知道了”关闭并移出待显示队列
 */
class TaskRedPacketDialog(activity: Activity, private val bean: SocketDataBean) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_get_red_packet

    override fun onCreate() {
        super.onCreate()
        val binding = GetRedPacketDialogBinding.bind(popupImplView)
        binding.tvCloseTitle.text = bean.msg
        // The popup always starts in the closed state, whatever visibility the layout declares.
        binding.groupOpen.visibility = View.GONE
        binding.groupClose.visibility = View.VISIBLE
        binding.ivOpen.setOnClickListener {
            binding.groupClose.visibility = View.GONE
            binding.groupOpen.visibility = View.VISIBLE
            binding.tvOpenTitle.text = bean.msg
            binding.tvOpenMoney.text = bean.content
        }
        binding.tvIKnow.setOnClickListener {
            // Removal happens only on this button, so a bean stays queued until the user
            // acknowledges it.
            RedPacketTaskManager.instance.removeBean(bean)
            dismiss()
        }
    }

    companion object {
        /**
         * Tapping outside is disabled, so it cannot close the popup and skip the removal of the
         * bean.
         */
        fun show(activity: Activity, bean: SocketDataBean): BasePopupView =
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(TaskRedPacketDialog(activity, bean)).show()
    }
}
