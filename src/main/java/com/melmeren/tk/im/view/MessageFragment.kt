package com.melmeren.tk.im.view

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.numberToPx
import util.ImageLoader
import com.effective.android.panel.view.panel.PanelView
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.LocalCustomBean
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.im.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import panel.PanelItem
import log.Logger

class MessageFragment {

    //新消息更新 -> UI更新
    class MessageFragmentNewMessageUiUpdate(
        private val faceUpdated: Boolean,
        private val fragment: MessageFragment,
        private val position: MessageFragment.MessageFragmentNewMessageObserver.IntRef,
        private val replaced: MessageFragment.MessageFragmentNewMessageObserver.BooleanRef,
        private val info: ImMessageInfo,
    ) {
        suspend fun invokeSuspend() {
            // A face change or a replaced message reports action 6 with its position. Only a face
            // change also closes the panels. A plain append reports action 2.
            fragment.actionListener.let { res ->
                if (faceUpdated) {
                    res?.onAction(6, position.value)
                    closePanelsOf(fragment)
                } else if (replaced.value) {
                    res?.onAction(6, position.value)
                } else {
                    res?.onAction(2, 1)
                }
            }
            fragment.imBean?.userId?.let {
                fragment.mViewModel.refreshConversation(it)
            }

            // Custom type 5 plays the gift animation from its svga fields.
            if (info?.customBean?.type == 5) {
                info?.customBean?.let { msg ->
                    fragment.showGiftAnimationOf(msg.svga, msg.svgaLevel)
                }
            }

            // Custom type 8 loads its image into the activity's content view. Nothing happens when
            // the fragment is detached.
            if (info?.customBean?.type == 8) {
                info?.customBean?.image?.let { image ->
                    val bgViewGroup: ViewGroup? = fragment.activity?.findViewById(android.R.id.content)
                    bgViewGroup?.let {
                        ImageLoader.load(
                            it,
                            image,
                            false,
                        )
                    }
                }
            }
        }
    }

    /**
     * 新消息更新
     */
    class MessageFragmentNewMessageObserver(
        private val fragment: MessageFragment,
        private val info: ImMessageInfo
    )  {
        /**
         * Mutable holders let the later UI update read the values set under the lock.
         */
        class BooleanRef(var value: Boolean = false)

        class IntRef(var value: Int = 0)

        //新消息更新
        suspend fun invokeSuspend() {
            /**
             * Any exception is printed and ignored, so the list may be left half updated.
             */
            runCatching {
                synchronized(fragment.userMsgLock) {
                    val replaced: BooleanRef = BooleanRef()
                    var faceUpdated: Boolean = updateFaceUrlOf(fragment, info)
                    val fRef: IntRef = IntRef()
                    // Scan from the newest message backwards so a resent or edited message is
                    // found quickly. The bounds check keeps the index valid if the list shrinks
                    // during the scan.
                    for (i in fragment.messages.size - 1 downTo 0) {
                        if (i < fragment.messages.size && fragment.messages[i].id == info.id) {
                            replaced.value = true
                            // The position is one-based. A match at index 3 reports position 4 to
                            // the action listener.
                            val position = i + 1
                            fRef.value = position
                            fragment.messages.removeAt(i)
                            // Replacing at the same index keeps the message in its place instead
                            // of moving it to the end.
                            fragment.messages.add(i, info)
                            break
                        }
                    }

                    // Append only when no id matched and no equal message is already in the list,
                    // so a repeated delivery is never added twice. With 10 messages, the new one
                    // gets position 11.
                    if (!replaced.value && !fragment.messages.contains(info)) {
                        fragment.messages.add(info)
                        fRef.value = fragment.messages.size
                    }

                    // Messages are stored only for your own messages and type 512. Type 512 is
                    // stored only when goldTips is 1. Other incoming messages are not stored here.
                    if (info.isSelf || info.msgType == 512) {
                        if (info.msgType == 512 && info.customBean?.goldTips == 1) {
                            fragment.mViewModel.updateMessages(fragment.messages)
                        } else {
                            if (info.msgType != 512) {
                                fragment.mViewModel.updateMessages(fragment.messages)
                            }
                        }
                    }

                    // The UI update runs later on the main thread, after the lock is released. It
                    // reads `replaced` and `fRef` through the shared holders.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        MessageFragmentNewMessageUiUpdate(faceUpdated, fragment, fRef, replaced, info).invokeSuspend()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    //筛选当前会话用户的消息
    class MessageFragmentUserMessageUpdate (
        private val fragment: MessageFragment,
        private val list: List<ImMessageInfo>
    )  {
        suspend fun invokeSuspend() {
            runCatching {
                synchronized(fragment.userMsgLock) {
                    val list1: MutableList<ImMessageInfo> = ArrayList()
                    for (imMessageInfo in list) {
                        // Keep only messages from the current conversation user, removing equal
                        // duplicates. This check is quadratic in the list size.
                        if (imMessageInfo.userId == fragment.imBean?.userId && !list1.contains(
                                imMessageInfo
                            )
                        ) {
                            updateFaceUrlOf(fragment, imMessageInfo)
                            list1.add(imMessageInfo)
                        }
                    }
                    fragment.mViewModel.updateMessages(list1)
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        HistoryPrependCoroutine(fragment,  list1, list).invokeSuspend()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }

        class HistoryPrependCoroutine (
            private val fragment: MessageFragment,
            private val list1: MutableList<ImMessageInfo>,
            private val list: List<ImMessageInfo>,
        ) {
            suspend fun invokeSuspend() {
            }
        }

    }

    //消息收益数据更新
    class MessageFragmentIncomeObserver(
        private val fragment: MessageFragment,
        private val response: MessageIncomeResponse,
    ) {
        suspend fun invokeSuspend() {
            runCatching {
                synchronized(fragment.userMsgLock) {
                    // Every message whose customerMsgKey matches gets the income bean. If a
                    // message matches several beans, the last one in the response wins.
                    for (msgIncomeBean in response.list) {
                        for (imMessageInfo in fragment.messages) {
                            if (msgIncomeBean.customerMsgKey == imMessageInfo.cloudCustomBean?.customerMsgKey) {
                                var localCustomBean = imMessageInfo.localCustomBean
                                // A LocalCustomBean is created on first use, so existing local
                                // data is kept.
                                if (localCustomBean == null) {
                                    localCustomBean = LocalCustomBean()
                                }
                                localCustomBean.msgIncomeBean = msgIncomeBean
                                imMessageInfo.localCustomBean = localCustomBean
                            }
                        }
                    }
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        MessageFragmentIncomeUiUpdate(fragment).invokeSuspend()
                    }
                }
            }.exceptionOrNull()?.printStackTrace()
        }
    }

    //消息收益UI更新
    class MessageFragmentIncomeUiUpdate(private val fragment: MessageFragment) {
        suspend fun invokeSuspend() {
            fragment.actionListener.let { res ->
                res?.onAction(4, 1)
            }
        }

    }

    //焦点变化
    class MessageFragmentFocusListener (private val fragment: MessageFragment) {
        fun onFocusChange(mView : View?, hasFocus : Boolean) {
            if (hasFocus) {
                closePanelsOf(fragment)
            }
        }
    }

    //表情按钮点击
    class MessageFragmentEmotionClickHandler (private val fragment: MessageFragment) {
        fun onEmotionClick(view: View?) {
            // `view` must be non-null here, otherwise this throws.
            if (view!!.id == R.id.iv_emotion) {
                fragment.binding.morePanel.visibility = View.GONE
                fragment.binding.emotionPanel.visibility = View.VISIBLE
                fragment.binding.emotionLayout.visibility = View.VISIBLE
                fragment.binding.otherPanel.visibility = View.GONE
                val mRecyclerView = fragment.binding.root.findViewById<RecyclerView>(R.id.rv_emoji)
                // The emoji grid uses 8 columns. The layout manager and adapter are set again on
                // every click.
                val mGridLayoutManager = GridLayoutManager(mRecyclerView.context, 8)
                mRecyclerView.layoutManager = mGridLayoutManager
                mRecyclerView.adapter = fragment.emojiPanel
                // After 100 ms, `closePanelsOf` is called on the fragment.
                fragment.binding.root.postDelayed({
                   scrollToBottom(fragment)
                }, 100L)
            }
        }

        fun scrollToBottom(thiz : MessageFragment){
            closePanelsOf(thiz)
        }
    }

    //列表偏移量计算
    class MessageFragmentScrollOffset(private val fragment: MessageFragment) {
        fun invoke(value: Int): Int {
                // Result = value − scrollOffsetPx + 50.numberToPx().
                return value - fragment.scrollOffsetPx + 50.numberToPx()
        }
    }

    object MessageFragmentMsgListIdProvider {
        fun invoke(): Int {
            return R.id.rv_msg
        }
    }

    class MessageFragmentSystemImeShown(private val fragment: MessageFragment){
        fun invoke(): Unit {
            Logger.d("MessageFragment", "唤起系统输入法")
            fragment.panelShowed = true
            fragment.binding.ivEmotion.isSelected = false
            fragment.setTopicsVisible(false)
        }
    }

    class MessageFragmentHideAllPanels(private val fragment: MessageFragment){
        fun invoke(): Unit {
            Logger.d("MessageFragment", "隐藏所有面板")
            fragment.panelShowed = false
            fragment.binding.ivEmotion.isSelected = false
            fragment.setTopicsVisible(true)
            val layoutParams = fragment.binding.rvMsg.layoutParams as ConstraintLayout.LayoutParams
            // With every panel hidden, the message list has no bottom margin.
            layoutParams.bottomMargin = 0
            fragment.binding.rvMsg.layoutParams = layoutParams
        }
    }

    class MessageFragmentPanelShown(private val fragment: MessageFragment) {
        fun invoke(panel: PanelItem?) {
            Logger.d("MessageFragment", "唤起面板 : $panel")
            fragment.panelShowed = true
            fragment.setTopicsVisible(false)
            // Only a PanelView can set the emotion icon's state. It is selected only for
            // panel_emotion.
            if (panel is PanelView) {
                fragment.binding.ivEmotion.isSelected = panel.id == R.id.panel_emotion
            }
        }
    }
}
