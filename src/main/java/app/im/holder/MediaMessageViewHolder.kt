/*
 * Base for report list rows, each showing one message with a check box. create inflates the same
 * item_p2p_message_report layout for every type and picks the holder class by viewType. Subclasses
 * therefore differ only in what they put inside that layout.
 */
package app.im.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.callback.ChatAdapter
import app.im.callback.OnItemCheckListener
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * A row of the message report list: one message with its check box. The companion picks the row
 * for a message type (see ImMessageParser).
 */
abstract class MediaMessageViewHolder(val rowView: View) : RecyclerView.ViewHolder(rowView) {

    /**
     * Set by create after construction, so it is still null while a subclass initialises.
     */
    var adapter: ChatAdapter? = null

    protected var checkListener: OnItemCheckListener? = null

    /**
     * Passing null stops check reports.
     */
    fun setCallback(listener: OnItemCheckListener?) {
        checkListener = listener
    }

    abstract fun bind(info: ImMessageInfo?, position: Int)

    companion object {
        fun create(parent: ViewGroup, adapter: ChatAdapter?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_p2p_message_report, parent, false)
            // Types not listed fall to UnsupportedMessageHolder, so no viewType fails.
            val holder = when (viewType) {
                0 -> TextMessageHolder(view)
                144, 147 -> AudioCallHolder(view)
                146, 152 -> CustomGiftHolder(view)
                148 -> RedPacketTextHolder(view)
                150 -> CustomAudioHolder(view)
                else -> UnsupportedMessageHolder(view)
            }
            holder.adapter = adapter
            return holder
        }
    }
}
