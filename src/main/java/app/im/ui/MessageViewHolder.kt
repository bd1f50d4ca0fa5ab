/*
 * Holds what every chat row shares, namely its root view, chat configuration and adapter, and
 * builds rows by view type. create inflates from the application context and picks a holder class
 * by viewType. Header, tip and life-record rows get their own layouts, and all other types use the
 * shared base layout. After creation it binds BaseMessageHolder views again and attaches the
 * adapter.
 */
package app.im.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.callback.ChatAdapter
import app.im.callback.ChatConfig
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * 聊天消息条目的基类；伴生对象按 viewType 创建对应的条目。
 */
abstract class MessageViewHolder(val holderView: View) : RecyclerView.ViewHolder(holderView) {

    /**
     * Defaults to the row root. BaseMessageHolder assigns the same view again in its init.
     */
    var contentView: View? = holderView

    var chatConfig: ChatConfig? = null

    open var adapter: ChatAdapter? = null

    abstract fun bind2(
        info: ImMessageInfo?,
        position: Int
    )

    /**
     * Same effect as assigning adapter directly, which is what create does.
     */
    fun attachAdapter(adapter: ChatAdapter?) {
        this.adapter = adapter
    }

    companion object MessageFactory {
        fun create(parent: ViewGroup?, adapter: ChatAdapter?, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(BaseApplication.getInstance())
            var holder: MessageViewHolder? = null

            // These three checks set holder for the header, tip (512 to 531 inclusive) and
            // life-record types. The when below has no branch for them, so these holders are kept.
            if (viewType == 1048576){
                val headerView = inflater.inflate(R.layout.item_p2p_message_header, parent, false)
                holder =  ProfileHeaderHolder(headerView)
            }

            if (viewType in 512..531){
                val emptyView = inflater.inflate(R.layout.item_p2p_message_empty, parent, false)
                holder =   TipMessageViewHolder(emptyView)
            }

            if (viewType == 151){
                val emptyView = inflater.inflate(R.layout.item_p2p_message_empty, parent, false)
                holder =   LifeRecordViewHolder(emptyView)
            }

            // Inflated for every viewType and used by the when branches and by the fallback.
            val baseView = inflater.inflate(R.layout.item_p2p_message_base, parent, false)

            when (viewType) {
                0 -> holder = TextMessageViewHolder(baseView)
                32 -> holder = ImageMessageViewHolder(baseView)
                48 -> holder = AudioMessageHolder(baseView)
                152 ->  holder = CuteGiftMessageHolder(baseView)
                144 -> holder = AudioCallViewHolder(baseView)
                146 -> holder = GiftViewHolder(baseView)
                149 -> holder = HeartbeatGiftViewHolder(baseView)
                150 -> holder = ScripMessageHolder(baseView)
                147 -> holder = CustomAudioCallViewHolder(baseView)
                148 -> holder = RedPacketMessageHolder(baseView)
            }

            // Any viewType not matched above gets UnknownMessageViewHolder on the base layout.
            if (holder == null) {
                holder = UnknownMessageViewHolder(baseView)
            }

            // The base init bound the views before subclass initializers reset them; bind again.
            (holder as? BaseMessageHolder)?.bindViews()
            holder.adapter = adapter

            return holder
        }
    }

}
