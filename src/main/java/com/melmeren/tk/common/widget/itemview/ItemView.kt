/*
 * A settings-style row widget: construction first copies the ItemView XML attributes into nullable
 * fields, then inflates the row layout, looks up its child views and applies those fields to them.
 * The public setters afterwards act on the child views directly, mostly leaving the attribute
 * fields untouched. readAttributes must run before setupViews, because setupViews only reads what
 * readAttributes stored. A null field means the attribute was absent, so the inflated layout's own
 * value is kept.
 */
package com.melmeren.tk.common.widget.itemview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.helper.getContextDimension
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.setBoldStrokeText

/**
 * 类似于iOS一样的"设置项"
 *
 */
class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs) {
    /**
     * Stay null until setupViews looks them up; every use goes through ?., so a missing id turns
     * calls into no-ops.
     */
    private var titleView: TextView?=null
    private var contentView: TextView?=null
    private var titleSubView: TextView?=null
    private var arrowView: ImageView?=null
    private var leftIconView: ImageView?=null
    /**
     * Filled once by applyAttribute and read by setupViews; later setters do not update them,
     * except leftIcon.
     */
    private var title: String? = null
    private var titleSub: String? = null
    private var content: String? = null
    private var contentHint: String? = null
    private var leftIcon: Drawable? = null
    private var leftTextSize: Float? = null
    private var rightTextSize: Float? = null
    private var leftTextColor: ColorStateList? = null
    private var rightTextColor: ColorStateList? = null
    private var rightTextBold: Boolean? = null
    private var leftVerticalPadding: Float? = null
    /**
     * 1 means a visible arrow, so rows without item_right_type show it.
     */
    private var rightType = 1

    /**
     * Maps one styleable index to its field; indexes not listed are ignored.
     */
    private fun applyAttribute(attr: Int, typedArray: TypedArray) {
        if (attr == R.styleable.ItemView_item_title) {
            title = typedArray.getString(attr)
        } else if (attr == R.styleable.ItemView_item_content) {
            content = typedArray.getString(attr)
        } else if (attr == R.styleable.ItemView_item_content_hint) {
            contentHint = typedArray.getString(attr)
        } else if (attr == R.styleable.ItemView_item_right_type) {
            rightType = typedArray.getInt(attr, 1)
        } else if (attr == R.styleable.ItemView_item_title_sub) {
            titleSub = typedArray.getString(attr)
        } else if (attr == R.styleable.ItemView_item_left_icon) {
            leftIcon = typedArray.getDrawable(attr)
        } else if (attr == R.styleable.ItemView_item_left_textsize) {
            // getDimension returns pixels, which is why setupViews applies these sizes with
            // COMPLEX_UNIT_PX.
            leftTextSize = typedArray.getDimension(attr, 14f)
        } else if (attr == R.styleable.ItemView_item_right_textsize) {
            rightTextSize = typedArray.getDimension(attr, 15f)
        } else if (attr == R.styleable.ItemView_item_left_textcolor) {
            leftTextColor = typedArray.getColorStateList(attr)
        } else if (attr == R.styleable.ItemView_item_right_textcolor) {
            rightTextColor = typedArray.getColorStateList(attr)
        } else if (attr == R.styleable.ItemView_item_right_textBold) {
            rightTextBold = typedArray.getBoolean(attr, false)
        } else if (attr == R.styleable.ItemView_item_left_vertical_padding) {
            // Kept as a float here and truncated with toInt when set as padding, so 4.7px becomes
            // 4px.
            leftVerticalPadding = typedArray.getDimension(attr, 4f)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // indexCount covers only attributes that are set, so unset ones leave their fields null;
        // the array must be recycled after the loop and not used again.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView)
        val N = typedArray.indexCount
        for (i in 0 until N) {
            applyAttribute(typedArray.getIndex(i), typedArray)
        }
        typedArray.recycle()
    }

    private fun setupViews() {
        // attachToRoot is true, so the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_item, this, true)
        gravity = Gravity.CENTER_VERTICAL

        titleView = findViewById(R.id.tvTitle)
        titleSubView = findViewById(R.id.tvTitleSub)
        contentView = findViewById(R.id.tvContent)
        arrowView = findViewById(R.id.ivArrow)
        leftIconView = findViewById(R.id.ivLeft)
        titleView?.setText(title)
        contentView?.setText(content)
        contentView?.setHint(contentHint)
        // An empty or null titleSub leaves the subtitle at its layout visibility.
        if (!TextUtils.isEmpty(titleSub)) {
            titleSubView?.setText(titleSub)
            titleSubView?.setVisibility(View.VISIBLE)
        }
        setRightType(rightType)
        if (leftIcon != null) {
            leftIconView?.setImageDrawable(leftIcon)
            leftIconView?.setVisibility(View.VISIBLE)
        } else {
            leftIconView?.setVisibility(View.GONE)
        }
        if (leftTextSize != null) {
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize!!)
        }
        if (rightTextSize != null) {
            contentView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, rightTextSize!!
            )
        }
        if (leftTextColor != null) {
            titleView?.setTextColor(leftTextColor!!)
        }
        if (rightTextColor != null) {
            contentView?.setTextColor(rightTextColor!!)
        }
        if (rightTextBold != null) {
            contentView?.setTypeface(Typeface.DEFAULT_BOLD)
        }
        if (leftVerticalPadding != null) {
            // Sets only the top padding and zeroes the other three sides.
            titleSubView?.setPadding(0, leftVerticalPadding!!.toInt(), 0, 0)
        }
    }

    /**
     * Returns "" when the view or its text is null, never null.
     */
    fun getContent(): String {
        return contentView?.text?.toString() ?: ""
    }

    fun getIvArrow(): ImageView? {
        return arrowView
    }

    fun getIvLeft(): ImageView? {
        return leftIconView
    }

    fun setContent(content: String?) {
        contentView?.setText(content)
    }

    /**
     * false resets to the normal default typeface rather than to the one from XML.
     */
    fun setContentBold(bold: Boolean) {
        if (bold) {
            contentView?.let {
                it.setBoldStrokeText()
            }
        } else {
            contentView?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }

    /**
     * Clears the text, then puts the drawable to the right of the content; a zero or negative id
     * removes all compound drawables.
     */
    fun setContentIcon(drawable: Int) {
        contentView?.setText("")
        if (drawable > 0) {
            contentView?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                    context, drawable
            ), null
            )
        } else {
            contentView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Whatever getContextDimension returns for dpSize is applied as pixels.
     */
    fun setContentSize(dpSize: Int) {
        contentView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.getContextDimension(dpSize)
        )
    }

    fun setContentTextColor(@ColorInt color: Int) {
        contentView?.setTextColor(color)
    }

    /**
     * Resolves the resource to a color int before setting it, unlike setContentTextColor which
     * takes the int.
     */
    fun setContentTextColorRes(@ColorRes color: Int) {
        contentView?.apply{
            val colorRes = ContextCompat.getColor(context, color)
            setTextColor(colorRes)
        }
    }

    fun setHint(s: String?) {
        contentView?.setHint(s)
    }

    /**
     * Only swaps the reference; the new view is not added to the layout, but setRightType will act
     * on it from then on.
     */
    fun setIvArrow(ivArrow: ImageView?) {
        arrowView = ivArrow
    }

    fun setIvLeft(ivLeft: ImageView?) {
        leftIconView = ivLeft
    }

    /**
     * GONE, not INVISIBLE, so an absent icon takes no space.
     */
    fun setLeftDrawable(drawable: Drawable?) {
        leftIcon = drawable
        if (drawable != null) {
            leftIconView?.setImageDrawable(leftIcon)
            leftIconView?.setVisibility(View.VISIBLE)
        } else {
            leftIconView?.setVisibility(View.GONE)
        }
    }

    fun setNewRed(red: Boolean) {
        // Both branches clear the content text, because setContentIcon does that first.
        setContentIcon(if (red) R.drawable.dot_red_8 else 0)
    }

    /**
     * @param rightType 右边样式， 1=显示向右箭头，0=占位， 2或-1=不显示向右箭头
     */
    fun setRightType(rightType: Int) {
        // -1 and 2 both hide the arrow; 0 keeps its space so content lines up with rows that show
        // one; any other value leaves visibility as it was.
        when (rightType) {
            -1 -> arrowView?.setVisibility(View.GONE)

            1 ->                 // visable
                arrowView?.setVisibility(View.VISIBLE)

            2 -> arrowView?.setVisibility(View.GONE)

            0 ->                 // 占位
                arrowView?.setVisibility(View.INVISIBLE)
            else -> {}
        }
    }

    fun setTitle(title: String) {
        titleView?.setText(title)
    }

    fun setTitleSub(titleSub: String) {
        titleSubView?.setText(titleSub)
        // An empty string hides the subtitle instead of showing a blank line.
        titleSubView?.setVisibility(if (TextUtils.isEmpty(titleSub)) View.GONE else View.VISIBLE)
    }

    fun setTitleTextColor(color: Int) {
        titleView?.setTextColor(color)
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the fields or their = null initializers would wipe what readAttributes stored.
     */
    init {
        readAttributes(context, attrs)
        setupViews()
    }
}
