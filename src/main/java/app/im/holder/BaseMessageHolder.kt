/*
 * Supplies the binding steps shared by report rows, while subclasses name a content layout, look
 * up its views and bind the message. On the first bind the content is inflated into
 * fl_msg_content. Every bind then aligns and backs the bubble, wires the check box and hands over
 * to bindMessage.
 */
package app.im.holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

/**
 * Report row base: the check box, then the message content (getLayoutId, inflated on the first
 * bind and found by findViews) in a bubble on the sender's side.
 */
abstract class BaseMessageHolder(view: View) : MediaMessageViewHolder(view) {

    private val checkBox: CheckBox = view.findViewById(R.id.cb_msg_check)
    private val contentRow: LinearLayout = view.findViewById(R.id.ll_msg_content)
    private val contentLayout: FrameLayout = view.findViewById(R.id.fl_msg_content)

    /** The inflated content layout. */
    var containerView: View? = null

    /**
     * Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var viewImpl: View

    abstract fun getLayoutId(): Int

    abstract fun findViews()

    abstract fun bindMessage(msg: ImMessageInfo?, position: Int)

    /** The bubble background for the sender's side; 0 draws none. */
    open fun getRowFlags(isSelf: Boolean): Int =
        if (isSelf) R.mipmap.ic_chat_bubble_myself else R.mipmap.ic_chat_bubble_others

    /** Padding inside the bubble, in px. */
    open fun getSpanSize(): Int = 0

    /** Own messages on the default (dark) bubble, without a decoration bubble, use light icons. */
    fun isDarkBubble(msg: ImMessageInfo?): Boolean =
        msg?.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()

    override fun bind(info: ImMessageInfo?, position: Int) {
        // View.inflate with a root attaches the layout and returns that root, so the new content
        // is the root's first child; this holds only while fl_msg_content starts empty.
        if (containerView == null) {
            val inflated = View.inflate(rowView.context, getLayoutId(), contentLayout) as ViewGroup
            viewImpl = inflated.getChildAt(0)
            containerView = viewImpl
            // Runs after viewImpl is set, since subclasses look up their views in it.
            findViews()
        }
        // A null message leaves the inflated content unbound.
        info ?: return
        contentRow.gravity = if (info.isSelf) Gravity.END else Gravity.START
        // A resource id of 0 clears the background.
        contentLayout.setBackgroundResource(getRowFlags(info.isSelf))
        getSpanSize().let { contentLayout.setPadding(it, it, it, it) }
        // The listener is detached first so that setting isChecked for this message does not fire
        // the one left from the previous message.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = info.checked
        checkBox.setOnCheckedChangeListener { v, checked ->
            info.checked = checked
            checkListener?.onItemCheck(v, position, info)
        }
        // A tap anywhere on the row toggles the box, which runs the listener above.
        rowView.setOnClickListener { checkBox.toggle() }
        bindMessage(info, position)
    }
}
