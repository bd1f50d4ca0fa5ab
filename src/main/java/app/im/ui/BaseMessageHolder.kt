/*
 * Base for chat rows built on the shared base layout. The constructor looks up the common views,
 * inflates the subclass layout from getLayoutId into contentLayout, then calls bindViews. bind2
 * decides whether the time separator shows by comparing this message's time with the adapter's
 * item for the previous row.
 */
package app.im.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DurationFormatter
import com.melmeren.tk.common.net.entity.ImMessageInfo

/**
 * 消息条目基类：控制时间分隔的显示，并把子类的内容布局加载到内容容器中。
 */
abstract class BaseMessageHolder(view: View) : MessageViewHolder(view) {

    /**
     * Common views looked up by id in init. Any of them is null when the inflated layout lacks
     * that id.
     */
    var contentLayout: FrameLayout? = null
    var timeView: TextView? = null
    var goldView: TextView? = null
    var bottomView: TextView? = null

    /**
     * Root of the subclass layout, set by inflateContent. Subclasses read it in bindViews.
     */
    lateinit var viewImpl : View

    init {
        contentView = view
        val idImpl = com.melmeren.tk.im.R.id.fl_msg_content
        contentLayout = view.findViewById(idImpl)
        timeView = view.findViewById(com.melmeren.tk.im.R.id.tv_item_time)
        goldView = view.findViewById(com.melmeren.tk.im.R.id.tv_gold)
        bottomView = view.findViewById(com.melmeren.tk.im.R.id.tv_bottom)
        // This runs inside the base constructor, before subclass property initializers, so those
        // initializers overwrite any subclass field that bindViews assigned.
        initContent()
    }

    override fun bind2(
        info: ImMessageInfo?,
        position: Int
    ) {
        if (info == null) return
        // 与上一条消息间隔两分钟及以上时才显示时间
        if (position > 0) {
            // getItem counts the header row, so this row's data index is the previous row's.
            val previousItem = adapter?.getItem(position)
            if (previousItem != null) {
                // Example: times 1000 then 1119 hide the separator; 1000 then 1120 show it.
                if (info.msgTime - previousItem.msgTime >= 120L){
                    timeView?.visibility = View.VISIBLE
                    timeView?.text = DurationFormatter.formatMessageTime(info.msgTime)
                }else{
                    timeView?.visibility = View.GONE
                }
            }else{
                timeView?.visibility = View.GONE
            }
        } else {
            // The first row always shows its time.
            timeView?.visibility = View.VISIBLE
            timeView?.text = DurationFormatter.formatMessageTime(info.msgTime)
        }
    }


    abstract fun getLayoutId(): Int

    fun initContent() {
        val id = getLayoutId()
        // A layout id of 0 skips both inflation and bindViews.
        if (id != 0) {
            inflateContent(id)
        }
    }

    fun inflateContent(layoutId: Int) {
        // Inflation happens only into an empty container, so repeated calls never stack layouts,
        // but bindViews still runs each time.
        if (contentLayout != null && contentLayout!!.childCount == 0) {
            // Given a root, View.inflate attaches the layout and returns that root, so child 0 is
            // the newly inflated view.
            val inflate =  View.inflate(holderView.context, layoutId, contentLayout);
            viewImpl = (inflate as ViewGroup).getChildAt(0)
        }
        bindViews()
    }


    abstract fun bindViews()
}
