package com.melmeren.tk.common.widget

import app.ui.helper.getStatusBarHeight
import android.app.Activity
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
import app.ui.helper.getContextColor
import app.ui.helper.nonDoubleClick
import app.util.UnreadCountFormatter
import com.melmeren.tk.common.R

/**
 * Title bar inflated from layout_base_title_bar. XML attributes are stored first and applied once
 * the child views are bound.
 */
class BaseTitleBar(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * 返回图片
     */
    var ivBackBar: ImageView? = null

    /**
     * 标题
     */
    var tvTitleBar: TextView? = null

    /**
     * 右边文字
     */
    private var tvRight: TextView? = null

    /**
     * 右边图片
     */
    var ivRightMoreBar: ImageView? = null

    private var backDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var titleColor: ColorStateList? = null
    private var ivBackColor: Int? = null

    private var titleText: String? = null

    var rightText: String? = null
        set(value) {
            tvRight?.text = value
            field = value
        }
    private var titleSize: Float? = null
    private var showRight: Boolean = true
    private var ivBackAutoFinish = true

    private var tvMsgCount: TextView? = null

    /**
     * Order matters: bindViews applies the values that readAttributes stored. While attributes are
     * read, tvRight is still null, so the rightText setter only stores the field.
     */
    init {
        readAttributes(context, attrs)
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindViews(view)
    }

    /**
     * 绑定view
     */
    private fun bindViews(view: View) {
        ivBackBar = view.findViewById(R.id.iv_back_bar)
        tvTitleBar = view.findViewById(R.id.tv_title_bar)
        tvRight = view.findViewById(R.id.tv_right)
        ivRightMoreBar = view.findViewById(R.id.iv_right_more)
        tvMsgCount = view.findViewById(R.id.tv_msg_count)

        if (!showRight) {
            tvRight?.visibility = GONE
            ivRightMoreBar?.visibility = GONE
        }

        backDrawable?.let { ivBackBar?.setImageDrawable(it) }
        ivBackColor?.let { ivBackBar?.setColorFilter(it) }
        rightDrawable?.let { ivRightMoreBar?.setImageDrawable(it) }
        titleSize?.let {
            tvTitleBar?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }

        titleText?.let {
            tvTitleBar?.text = it
        }
        titleColor?.let {
            tvTitleBar?.setTextColor(it)
        }
        rightText?.let {
            tvRight?.text = it
        }

        ivBackBar?.nonDoubleClick {
            // The default back action finishes the host only when ivBackAutoFinish is set and
            // context is itself an Activity. A wrapped context does nothing.
            if (ivBackAutoFinish && context is Activity) {
                (context as Activity).finish()
            }
        }
    }

    fun setIvBackClick(clickListener: () -> Unit) {
        ivBackBar?.nonDoubleClick {
            clickListener()
        }
    }

    fun setTitleClick(click: () -> Unit) {
        tvTitleBar?.nonDoubleClick {
            click()
        }
    }

    /**
     * color is a resource id. The title, the back icon and the right icon are all tinted with it.
     */
    fun setTitleColor(color: Int) {
        tvTitleBar?.setTextColor(context.getContextColor(color))
        ivBackBar?.setColorFilter(context.getContextColor(color))
        ivRightMoreBar?.setColorFilter(context.getContextColor(color))
    }

    /**
     * 设置滤镜色
     */
    fun setFilterColor(color: Int) {
        val white = color
        setIvBackColor(white)
        setTitleColor(white)
        setRightImageColor(white)
    }

    fun setIvBackColor(color: Int) {
        ivBackBar?.setColorFilter(context.getContextColor(color))
    }

    fun setRightTextColor(color: Int) {
        // The right text and the right icon are exclusive: setting the text colour hides the icon,
        // and the two image setters hide the text.
        tvRight?.setTextColor(context.getColor(color))
        ivRightMoreBar?.visibility = GONE
    }

    fun setRightTvClick(clickListener: () -> Unit) {
        tvRight?.nonDoubleClick {
            clickListener()
        }
    }

    fun setRightImageColor(color: Int) {
        ivRightMoreBar?.setColorFilter(context.getContextColor(color))
        tvRight?.visibility = GONE
        ivRightMoreBar?.visibility = VISIBLE
    }

    fun setRightImageView(resId: Int) {
        ivRightMoreBar?.setImageResource(resId)
        tvRight?.visibility = GONE
        ivRightMoreBar?.visibility = VISIBLE
    }

    fun setRightMoreClick(clickListener: () -> Unit) {
        ivRightMoreBar?.nonDoubleClick {
            clickListener()
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar)
        // indexCount covers only the attributes actually set. Absent ones leave their field null,
        // so bindViews keeps the layout's own values.
        for (i in 0 until typedArray.indexCount) {
            readAttr(typedArray.getIndex(i), typedArray)
        }
        typedArray.recycle()
    }

    private fun readAttr(index: Int, a: TypedArray) {
        when (index) {
            R.styleable.BaseTitleBar_title_bar_ivBack -> {
                backDrawable = a.getDrawable(index)
            }
            R.styleable.BaseTitleBar_title_bar_ivRight -> {
                rightDrawable = a.getDrawable(index)
            }

            R.styleable.BaseTitleBar_title_bar_titleColor -> {
                titleColor = a.getColorStateList(index)
            }

            R.styleable.BaseTitleBar_title_bar_ivBackColor -> {
                ivBackColor = a.getColor(index, context.getContextColor(R.color.color_222222))
            }

            R.styleable.BaseTitleBar_title_bar_titleText -> {
                titleText = a.getString(index)
            }

            R.styleable.BaseTitleBar_title_bar_rightText -> {
                rightText = a.getString(index)
            }

            R.styleable.BaseTitleBar_title_bar_titleSize -> {
                // Read in px and applied with COMPLEX_UNIT_PX, so the 17f fallback means 17 px,
                // not sp.
                titleSize = a.getDimension(index, 17f)
            }

            R.styleable.BaseTitleBar_title_bar_show_right -> {
                this.showRight = a.getBoolean(index, true)
            }

            R.styleable.BaseTitleBar_title_bar_ivBackAutoFinish -> {
                ivBackAutoFinish = a.getBoolean(index, true)
            }
        }
    }

    /** 用在沉浸式页面：标题栏让出状态栏的高度 */
    fun initStyle() {
        setPadding(paddingLeft, context.getStatusBarHeight(), paddingRight, paddingBottom)
    }

    fun showIvBack() {
        ivBackBar?.visibility = VISIBLE
    }

    fun hideIvBack() {
        // INVISIBLE keeps the icon's space in the layout.
        ivBackBar?.visibility = INVISIBLE
    }

    fun setMsgCount(count: Int) {
        // A count of zero or less hides the badge. Positive counts are formatted by
        // UnreadCountFormatter.
        if (count > 0) {
            tvMsgCount?.visibility = View.VISIBLE
            tvMsgCount?.text = UnreadCountFormatter.format(count)
        } else {
            tvMsgCount?.visibility = View.GONE
        }
    }

    /**
     * Null is ignored and the current title is kept. setTitleText clears the title on null.
     */
    fun setTitle(s: String?) {
        if (s != null) tvTitleBar?.text = s
    }

    fun setTitleText(s: String?) {
        tvTitleBar?.text = s
    }
}
