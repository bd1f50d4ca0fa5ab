/*
 * Binds recent conversations to rows: each bind looks up the peer in onlineMap and otherwise falls
 * back to data held in the conversation itself. onlineMap is the same map object the caller passes
 * in, handed back again by onlineUsers; the adapter never copies or changes it. Changes to the map
 * only show once the affected rows are bound again.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.RecentContactItemBinding
import app.ui.helper.nonDoubleClick
import app.util.UnreadCountFormatter
import com.melmeren.tk.common.extension.bindHeartBeatStatus
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.UserOnlineBean
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * The recent conversation rows of the message tab and of the no-reply page. Online state, remark
 * and decorations come from [onlineMap] (shared with the view model, updated in place); a tap runs
 * [onClick], a long press [onLongClick] with the row's view.
 */
class RecentConversationAdapter(
    val context: Context,
    val list: MutableList<ImRecentConversation>,
    private val onlineMap: MutableMap<String, UserOnlineBean>,
    val onClick: (ImRecentConversation) -> Unit,
    val onLongClick: (ImRecentConversation, View) -> Unit,
) : RecyclerView.Adapter<RecentConversationAdapter.ItemHolder>() {

    inner class ItemHolder(val binding: RecentContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun onlineUsers(): MutableMap<String, UserOnlineBean> = onlineMap

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(RecentContactItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        val online = onlineMap[item.userId]
        // The peer's decoration: the pushed one when known, else the one in the last message.
        val decoration = online?.decoration
            ?: if (item.isSelf) item.cloudCustomBean?.receiverDecoration else item.cloudCustomBean?.senderDecoration
        with(holder.binding) {
            ivPortrait.setPortraitAndFrame(item.faceUrl, decoration?.avatarFrame)
            // The title is the fixed text for userId "1800" first, then a non-empty remark, then
            // showName.
            val name = if (item.userId == "1800") "未回复的消息" else online?.remark.takeUnless { it.isNullOrEmpty() } ?: item.showName
            tvNickName.setNickname(name, decoration?.colorNickname)
            tvContent.text = item.statusText
            tvTime.text = item.sendTime
            // The badge hides at zero or below, though format still runs on every bind.
            tvMsgCount.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            tvMsgCount.text = UnreadCountFormatter.format(item.unreadCount)
            // The dot needs both a user row and online equal to 1, so a row with no map entry
            // shows as offline.
            viewOnline.visibility = if (item.isUser && online?.online == 1) View.VISIBLE else View.GONE
            // A received voice message not played yet (localCustomInt 1 once played)
            ivContent.visibility = if (item.lastMsgType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND && !item.isSelf
                && item.localCustomInt != 1) View.VISIBLE else View.GONE
            ivWatchMe.visibility = if (item.userId == "1003") View.VISIBLE else View.GONE
            val degree = item.cloudCustomBean?.degree
            // Hidden when degree is null or empty; the text is set either way and only shows while
            // visible.
            tvIntimacy.visibility = if (item.isUser && !degree.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvIntimacy.text = "${degree}℃"
            // Non-user rows pass null, leaving the heartbeat state to bindHeartBeatStatus.
            tvHeartbeat.bindHeartBeatStatus(if (item.isUser) item.cloudCustomBean?.heartBeatStatus else null)
            // Both views are always hidden in this adapter.
            tvNewbie.visibility = View.GONE
            clCity.visibility = View.GONE
            // Listeners are set again on each bind so a recycled row acts on its current item.
            root.nonDoubleClick(false) { onClick(item) }
            root.setOnLongClickListener {
                // Returning true consumes the long press, so no tap follows it.
                onLongClick(item, it)
                true
            }
        }
    }
}
