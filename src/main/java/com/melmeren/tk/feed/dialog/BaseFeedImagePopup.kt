/*
 * Base for feed picture viewers that adds a collapsible text block and a visibility toggle for the
 * overlay customView. bindContent fills an ExpandableTextView, hides its container when the text
 * is empty, and makes a tap on the container switch between collapsed and expanded, with the
 * current state held in statusType. Subclasses call bindContent from their own onCreate after
 * super.onCreate has hooked the image loader.
 */
package com.melmeren.tk.feed.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.melmeren.tk.common.dialog.BaseImagePopup
import loader.FeedImageLoader
import com.ctetin.expandabletextviewlibrary.app.StatusType

abstract class BaseFeedImagePopup(context: Context) : BaseImagePopup(context) {

    /**
     * Starts collapsed; one value per popup, shared by every content block it binds.
     */
    var statusType: StatusType = StatusType.STATUS_CONTRACT

    /**
     * The parameter named context is the popup itself; the method returns that popup's customView.
     */
    private fun getCustomView(context: BaseFeedImagePopup): View {
        return context.customView
    }

    private fun toggleStatus(tv: ExpandableTextView, it: View) {
        //实现状态的切换
        statusType = if (statusType == StatusType.STATUS_CONTRACT) {
            StatusType.STATUS_EXPAND
        } else {
            StatusType.STATUS_CONTRACT
        }
        tv.setCurrStatus(statusType)
    }

    fun bindContent(layoutTextContext: FrameLayout, tv: ExpandableTextView, content: String) {
        tv.setContent(content)
        // The text is still set on tv first, but an empty string hides the whole container,
        // leaving no tap area for toggling.
        layoutTextContext.visibility =
            if (content.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        layoutTextContext.setOnClickListener {
            toggleStatus(tv, it)
        }
    }

    /**
     * Every tap on a picture flips customView between INVISIBLE and VISIBLE, so two taps bring it
     * back to where it started. Any other visibility, such as GONE, becomes INVISIBLE.
     */
    override fun onCreate() {
        // After the base setup, the toggle is hooked only when imageLoader is a FeedImageLoader;
        // with any other loader customView is never toggled here.
        super.onCreate()
        (imageLoader as? FeedImageLoader)?.setOnLoadFinished {
            // 切换自定义视图的显示与隐藏
            getCustomView(this).visibility =
                if (getCustomView(this).visibility != View.INVISIBLE) View.INVISIBLE else View.VISIBLE
        }
    }
}
