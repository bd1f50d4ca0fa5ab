/*
 * Builds a title bar by first copying XML attributes into nullable fields, then inflating a child
 * layout and applying those values to its back icon, title and right-hand text. The order in init
 * matters. bindViews reads the fields that readAttributes fills, so reversing the calls would
 * leave the layout's own defaults in place. At bind time, the back icon is wired to finish the
 * activity that ActivityStack reports as current. The public setters change the same child views
 * afterwards, so they only take effect once init has run.
 */
package com.melmeren.tk.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melmeren.tk.common.R
import app.ui.helper.nonDoubleClick
import app.user.ActivityStack

class EditTitleBar(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private var titleView: TextView? = null
    private var backIcon: ImageView? = null
    /**
     * Public so callers can reach the right-hand text view directly; it is null if the inflated
     * layout has no title_right view.
     */
    var tvRightMoreBar: TextView? = null
    private var msgCountView: TextView? = null

    private var iconDrawable: Drawable? = null  // 图标
    private var rightIconDrawable: Drawable? = null // 图标
    private var titleColor: ColorStateList? = null // 标题字体颜色
    private var titleText: String? = null   // 标题
    private var rightText: String? = null  // 右侧文字
    /**
     * Null unless the titleSize attribute is set, in which case bindViews overrides the layout's
     * text size.
     */
    private var titleSize: Float? = null

    init {
        readAttributes(context, attributeSet)
        initView()
    }

    private fun bindViews(root: View) {
        backIcon = root.findViewById(R.id.iv_back_bar)
        titleView = root.findViewById(R.id.tv_title_bar)
        tvRightMoreBar = root.findViewById(R.id.title_right)
        msgCountView = root.findViewById(R.id.tv_msg_count)

        iconDrawable?.let {
            backIcon?.setImageDrawable(it)
        }

        // COMPLEX_UNIT_PX is required because getDimension has already converted the value to
        // pixels; applying it as sp would scale it a second time, e.g. 17sp on a 3x screen would
        // become 153px instead of 51px.
        titleSize?.let {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }

        titleText?.let {
            titleView?.text = it
        }

        this.titleColor?.let {
            titleView?.setTextColor(it)
        }

        rightText?.let {
            tvRightMoreBar?.text = it
        }

        // 返回键关闭当前页面
        backIcon?.nonDoubleClick {
            // If ActivityStack has no current activity, the tap does nothing.
            ActivityStack.instance.currentActivity()?.finish()
        }
    }

    private fun applyAttribute(i: Int, a: TypedArray) {
        when {
            i == R.styleable.EditTitleBar_title_bar_edit_ivBack -> {
                iconDrawable = a.getDrawable(i)
            }
            i == R.styleable.EditTitleBar_title_bar_edit_ivRight -> {
                rightIconDrawable = a.getDrawable(i)
            }
            i == R.styleable.EditTitleBar_title_bar_edit_titleColor -> {
                titleColor = a.getColorStateList(i)
            }
            i == R.styleable.EditTitleBar_title_bar_edit_titleText -> {
                titleText = a.getString(i)
            }
            i == R.styleable.EditTitleBar_title_bar_edit_rightText -> {
                rightText = a.getString(i)
            }
            i == R.styleable.EditTitleBar_title_bar_edit_titleSize -> {
                titleSize = a.getDimension(i, 17.0f)
            }
        }
    }

    // 读取属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Only attributes actually set in XML appear in the index loop, so absent ones leave their
        // fields null and bindViews skips them.
        val a = context.obtainStyledAttributes(attrs, R.styleable.EditTitleBar)
        val n = a.indexCount
        for (i in 0 until n) {
            applyAttribute(a.getIndex(i), a)
        }
        // Recycled only after the loop, since the TypedArray cannot be read once it is returned to
        // the pool.
        a.recycle()
    }

    private fun initView() {
        val layout = LayoutInflater.from(context)
                .inflate(R.layout.layout_edit_title_bar, this, false)
        // The view is inflated with attachToRoot false, so these params decide its size in this
        // FrameLayout.
        addView(layout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        bindViews(layout)
    }

    fun setRightMoreEnable(isEnable: Boolean) {
        tvRightMoreBar?.isEnabled = isEnable
    }

    fun setRightMoreClick(onClick: () -> Unit) {
        tvRightMoreBar?.nonDoubleClick {
            onClick()
        }
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    /**
     * 返回事件
     */
    fun setIvBackClick(onClick: () -> Unit) {
        backIcon?.nonDoubleClick {
            onClick()
        }
    }

    /**
     * 消息数量
     * @param msgCount 小于1时不显示消息数量
     */
    fun setMsgCount(msgCount: Int) {
        // Any count below 1, including 0 and negatives, uses GONE so the badge takes no space;
        // e.g. 3 makes the badge visible with the text 3.
        if (msgCount > 0) {
            msgCountView?.let {
                it.visibility = View.VISIBLE
                it.text = "$msgCount"
            }
        } else {
            msgCountView?.visibility = View.GONE
        }
    }
}
