/*
 * Builds and shows a long-press popup menu for one chat message, hiding the entries that do not
 * apply to its element type, sender and age. Construction inflates the layout and binds every
 * click handler at once, so showPopup can be called right after create. Each action dismisses the
 * popup first. Delete and revoke ask for confirmation, call ImMessageParser, then change the
 * shared data list and notify msgAdapter with a numeric code and an index. The speaker toggle
 * flips a flag stored in MmkvStore and posts the new value on LiveEventBus.
 */
package app.chat.menu

import app.adapter.MessageActionListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.helper.nonDoubleClick
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.im.R
import com.tencent.imsdk.v2.V2TIMMessage
import app.audio.ImMessageParser
import com.zyyoona7.popup.EasyPopup
import app.util.ClipboardHelper
import app.util.MmkvStore

/**
 * position is captured when the menu is made and is expected to index messageInfo within data. The
 * delete path removes by this index, not by id.
 */
class MessageLongClickMenu(
    val context: Context,
    val clickView: View,
    val position: Int,
    private val messageInfo: ImMessageInfo,
    val data: MutableList<ImMessageInfo>,
    val msgAdapter: MessageActionListener?
) {

    /**
     * These entries stay null only if the layout lacks the id. The ?. calls then skip the matching
     * visibility change and click binding.
     */
    var audioPlayTypeView: TextView? = null
    var revokeView: TextView? = null
    var deleteView: TextView? = null
    var copyView: TextView? = null
    /**
     * Assigned in bindViews, which init runs, so it is set before showPopup can read it.
     */
    lateinit var rootView: View
    /**
     * Null until showPopup runs, so a dismiss call made before then does nothing.
     */
    var popupWindow: EasyPopup? = null

    init {
        bindViews()
    }

    fun bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_longclick_pop, null)
        audioPlayTypeView = rootView.findViewById(R.id.tv_audio_play_type)
        revokeView = rootView.findViewById(R.id.tv_revocation)
        deleteView = rootView.findViewById(R.id.tv_delete)
        copyView = rootView.findViewById(R.id.tv_copy)
        
        val line1 = rootView.findViewById<View>(R.id.line1)
        val line2 = rootView.findViewById<View>(R.id.line2)
        val line3 = rootView.findViewById<View>(R.id.line3)

        // With no timMessage, nothing is hidden and all four entries and dividers stay visible.
        val timMessage = messageInfo.timMessage

        if (timMessage != null) {
            when (timMessage.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    audioPlayTypeView?.visibility = View.GONE
                    line1.visibility = View.GONE
                    
                    val isSelf = timMessage.isSelf
                    // timestamp is in seconds and is scaled to milliseconds before subtracting. A
                    // message sent 90 s ago gives 90000 < 120000, so revoke shows. At 150 s it
                    // gives 150000, so revoke is hidden.
                    val timeDiff = System.currentTimeMillis() - timMessage.timestamp * 1000
                    val canRevoke = isSelf && timeDiff < revokeTimeLimit
                    
                    if (canRevoke) {
                        // Only the text branch checks status. Status 3 hides revoke even inside
                        // the time window.
                        if (messageInfo.status != 3) {
                            revokeView?.visibility = View.VISIBLE
                        } else {
                            revokeView?.visibility = View.GONE
                            line2.visibility = View.GONE
                        }
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    audioPlayTypeView?.visibility = View.GONE
                    line1.visibility = View.GONE
                    
                    // Image messages hide copy as well as the audio toggle, leaving revoke (when
                    // allowed) and delete.
                    copyView?.visibility = View.GONE
                    line3.visibility = View.GONE

                    val isSelf = timMessage.isSelf
                    val timeDiff = System.currentTimeMillis() - timMessage.timestamp * 1000
                    val canRevoke = isSelf && timeDiff < revokeTimeLimit
                    if (canRevoke) {
                        revokeView?.visibility = View.VISIBLE
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    // The label is chosen from the stored flag, and a tap in bindActions flips
                    // that same flag.
                    val isSpeakerOn = MmkvStore.getBoolean2("OPEN_LOUD_SPEAK", false)
                    if (isSpeakerOn) {
                        audioPlayTypeView?.text = context.getString(R.string.audio_play_phone)
                    } else {
                        audioPlayTypeView?.text = context.getString(R.string.audio_play_loud_speaker)
                    }
                    
                    copyView?.visibility = View.GONE
                    line3.visibility = View.GONE
                    
                    val isSelf = timMessage.isSelf
                    val timeDiff = System.currentTimeMillis() - timMessage.timestamp * 1000
                    val canRevoke = isSelf && timeDiff < revokeTimeLimit
                    
                    if (canRevoke) {
                        revokeView?.visibility = View.VISIBLE
                    } else {
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                    }
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    val customBean = messageInfo.customBean
                    // Custom messages of type 3 or 6 keep only delete. Other custom types, or a
                    // null customBean, leave every entry visible.
                    if (customBean != null && (customBean.type == 3 || customBean.type == 6)) {
                        audioPlayTypeView?.visibility = View.GONE
                        line1.visibility = View.GONE
                        revokeView?.visibility = View.GONE
                        line2.visibility = View.GONE
                        copyView?.visibility = View.GONE
                        line3.visibility = View.GONE
                    }
                }
            }
        }

        // Handlers are bound for all four views, including hidden ones, since hiding does not
        // remove them.
        bindActions()
    }

    fun bindActions() {
        audioPlayTypeView?.let {
            it.nonDoubleClick {
                popupWindow?.dismiss()
                // The flag is re-read at tap time, not taken from the label, and the posted value
                // is the newly stored one.
                val isSpeakerOn = MmkvStore.getBoolean2("OPEN_LOUD_SPEAK", false)
                MmkvStore.putBoolean2("OPEN_LOUD_SPEAK", !isSpeakerOn)
                LiveEventBus.get<Any>("IM_CHANGE_LOUD_SPEAK_MODE").post(!isSpeakerOn)
            }
        }

        revokeView?.let {
            it.nonDoubleClick {
                popupWindow?.dismiss()
                showRevokeDialog()
            }
        }

        deleteView?.let {
            it.nonDoubleClick {
                popupWindow?.dismiss()
                showDeleteDialog()
            }
        }

        copyView?.let {
            it.nonDoubleClick {
                popupWindow?.dismiss()
                // Copies messageInfo.extra as built by a string template.
                ClipboardHelper.copyText(context, "${messageInfo.extra}")
                AppToast.show(context.getString(R.string.msg_copy_hint))
            }
        }
    }

    fun showPopup() {
        // A new EasyPopup is built on each call and stored, so a later dismiss targets the latest
        // one.
        popupWindow = EasyPopup.create()
            .setContentView(rootView)
            .setFocusable(true)
            .apply()
            ?.apply {
                showAtAnchorView(clickView, 1, 0)
            }
    }

    fun showDeleteDialog() {
        val title = context.getString(R.string.whether_delete_msg)
        val left = context.getString(R.string.cancel)
        val right = context.getString(R.string.confirm)
        
        BaseDialog.create(
            context = context,
            titleTxt = title,
            contentTxt = "",
            cancelTxt = left,
            confirmTxt = right,
            onConfirm = {
                val list = arrayListOf<ImMessageInfo>()
                if (position < data.size && position >= 0) {
                    // Bounds are checked before the request and again in the callback. This keeps
                    // removeAt from throwing if data shrank while deletion was pending.
                    list.add(data[position])
                    ImMessageParser.deleteMessages(list) {
                        if (position >= 0 && position < data.size) {
                            data.removeAt(position)
                        }
                        // Code 5 is sent with the original position even when the second bounds
                        // check skipped the removal.
                        msgAdapter?.onRangeChanged(5, position)
                    }
                }
            }
        )
    }

    fun showRevokeDialog() {
        val title = context.getString(R.string.whether_revoke_msg)
        val left = context.getString(R.string.cancel)
        val right = context.getString(R.string.confirm)
        
        BaseDialog.create(
            context = context,
            titleTxt = title,
            contentTxt = "",
            cancelTxt = left,
            confirmTxt = right,
            onConfirm = {
                 val timMessage = messageInfo.timMessage
                 val isOverTime = timMessage != null && (System.currentTimeMillis() - timMessage.timestamp * 1000 >= revokeTimeLimit)
                 
                 if (!isOverTime) {
                     // The revoke window is checked again at confirm time, because the dialog may
                     // have stayed open past the limit. A null timMessage counts as not over time,
                     // so the revoke request is still sent.
                     val msgInfo = messageInfo
                     ImMessageParser.revokeMessage(
                         message = msgInfo, 
                         success = {
                             markRevoked(messageInfo.id)
                         },
                         fail = { code -> 
                             if (code == 6223) {
                                 // Every failure code, whether 6223 or another, shows the same
                                 // overtime hint.
                                 AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                             } else {
                                 AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                             }
                         }
                     )
                 } else {
                     AppToast.show(context.getString(R.string.msg_revoke_overtime_hint))
                 }
            }
        )
    }
    
    fun markRevoked(msgId: String?): Boolean {
        // Matching is by id and the loop does not stop early, so every row with that id is marked.
        // A null msgId matches rows whose id is null.
        for ((index, msg) in data.withIndex()) {
            if (msg.id == msgId) {
                msg.msgType = 531
                msg.status = 531
                // Each matched row is set to 531 in both fields and reported with code 4 at its
                // own index.
                msgAdapter?.onRangeChanged(4, index)
            }
        }
        // Returns false whether or not any row matched. The revoke success callback ignores the
        // result.
        return false
    }
    
    companion object {
        // Time in milliseconds after sending during which a message can be revoked
        const val revokeTimeLimit = 2 * 60 * 1000

        /**
         * Forwards the arguments to the constructor, which already inflates and binds the menu.
         * The caller then only needs showPopup.
         */
        fun create(
            context: Context,
            clickView: View,
            position: Int,
            messageInfo: ImMessageInfo,
            data: MutableList<ImMessageInfo>,
            msgAdapter: MessageActionListener?
        ): MessageLongClickMenu {
           return MessageLongClickMenu(context, clickView, position, messageInfo, data, msgAdapter)
        }
    }
}
