/*
 * Shows an incoming chat message as a banner at the top of an activity's window. showImMessage
 * maps a V2TIMMessage into MessageInfo and calls addView, which fills the binding and adds its
 * root to the activity's WindowManager. A tap, a 5000 ms timer, a DISMISS_NEW_MSG event and the
 * activity's onDestroy can each remove the same banner. All of them go through removeView, where a
 * repeat removal fails quietly.
 */
package com.melmeren.tk.common.manager

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.user.ChatNotifier
import app.binding.DialogNewMessageBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.bindHeartBeatStatus
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.CloudCustomBean
import com.tencent.imsdk.v2.V2TIMMessage
import app.ui.helper.getScreenWidth
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToPx

/**
 * 类说明：新消息提示view
 */
object NewMessageUtil {

    data class MessageInfo(
        val id: String?,
        val head: String?,
        val name: String?,
        val content: String?,
        val customBean: CloudCustomBean?
    )

    /**
     * Removes the banner first; a null id means the tap only dismisses, and a missing head or name
     * is passed as an empty string.
     */
    fun onMessageClick(windowManager: WindowManager, binding: DialogNewMessageBinding,
                       info: MessageInfo, view: View) {
        removeView(windowManager, view = binding.root)
        info.id?.let {
            ChatNotifier.openP2pChat(it, info.head ?: "", info.name?: "")
        }
    }

    fun dismissView(windowManager: WindowManager, binding: DialogNewMessageBinding) {
        removeView(windowManager, view = binding.root)
    }

    fun onDismissEvent(windowManager: WindowManager, binding: DialogNewMessageBinding, b: Boolean?) {
        removeView(windowManager, view = binding.root)
    }

    fun addView(activity: FragmentActivity, info: MessageInfo) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val binding = DialogNewMessageBinding.inflate(LayoutInflater.from(activity))
        val custom = info.customBean
        // A null custom bean or an empty receiver remark falls back to the sender's name.
        val nickname = if (custom?.receiverRemark.isNullOrEmpty()) info.name else custom?.receiverRemark
        val frames = custom?.senderDecoration?.avatarFrame
        binding.ivHead.setPortraitAndFrame(info.head, frames)
        val colorNickname = custom?.senderDecoration?.colorNickname
        binding.tvUserName.setNickname(nickname ?: "", colorNickname)
        binding.tvContent.text = info.content
        binding.tvHeartBeatTag.bindHeartBeatStatus( custom?.heartBeatStatus)
        binding.dragView.setOnClickListener { v ->
            onMessageClick(windowManager, binding, info, v)
        }
        // 为悬浮窗的 root 设置 LifecycleOwner
        binding.root.setViewTreeLifecycleOwner(activity)

        val params = WindowManager.LayoutParams().apply {
            width = activity.getScreenWidth()
            // Height is 86 converted by numberToPx plus the status-bar height, so with top gravity
            // the content area clears the status bar.
            height = 86.numberToPx() + activity.getStatusBarHeight()
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            gravity = Gravity.TOP
            windowAnimations = R.style.windowTopInAnimStyle
            // The banner never takes key focus, and touches outside its bounds go to the window
            // behind it.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
        windowManager.addView(binding.root, params)
        // This pending dismiss is queued on the root's handler, which removeView clears, so an
        // earlier removal cancels it.
        binding.root.postDelayed({ dismissView(windowManager, binding) }, 5000)
        // The observer is bound to the activity's lifecycle, not the banner's, so later events
        // reach removeView for a view that is already detached.
        LiveEventBus.get<Boolean>("DISMISS_NEW_MSG")
            .observe(activity) {b->  onDismissEvent(windowManager, binding, b) }

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                removeView(windowManager, binding.root)
                super.onDestroy(owner)
            }
        })
    }


    /**
     * Clears pending callbacks such as the timed dismiss, then detaches synchronously; on a view
     * already removed the call throws and runCatching swallows it.
     */
    fun removeView(windowManager: WindowManager, view: View) {
        runCatching {
            view.handler.removeCallbacksAndMessages(null)
            windowManager.removeViewImmediate(view)
        }
    }

    fun showImMessage(
        activity: FragmentActivity,
        info: V2TIMMessage,
        textElemText: String,
        customBean: CloudCustomBean?
    ) {
        val messageInfo = MessageInfo(
            id = info.userID,
            head = info.faceUrl,
            name = info.nickName,
            content = textElemText,
            customBean = customBean
        )
        // Any failure while inflating or adding the banner is swallowed, so the message is just
        // not shown.
        runCatching {
            addView(activity, messageInfo)
        }
    }
}
