/*
 * Extends an EditText with a right-hand compound icon whose meaning depends on clearMode. In mode
 * 0 the icon shows only while there is text, and a tap on it empties the field. In other modes it
 * stays visible, and a tap calls onNoClearViewClick instead. init loads the default icon and reads
 * attributes before the first updateStyle, because that call needs both clearDrawable and
 * boldText. After that, updateStyle runs on every text change and updateClearIcon on every focus
 * change, each rewriting only the right drawable and keeping the other three.
 */
package com.melmeren.tk.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import com.melmeren.tk.common.R

/**
 * 带清除功能的EditText
 *
 * app:textBold="true" // 是否字体加粗
 */
class ClearEditText : AppCompatEditText {

    private var clearDrawable: Drawable? = null
    private var clearMode = 0   // 0-有文本时显示清除图标，点击清除文本；其它-始终显示图标，点击回调onNoClearViewClick
    /**
     * Defaults to true, so text is bold whenever the textBold attribute is absent.
     */
    private var boldText: Boolean = true

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Suppress("DEPRECATION")
    private fun init(
        context: Context,
        attrs: AttributeSet?
    ) {
        clearDrawable = resources.getDrawable(clearIconRes)
        readAttributes(context, attrs)
        updateStyle()
        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                updateStyle()
            }
        })

        // Assigning the property replaces any focus listener, so a later assignment by a caller
        // would stop focus changes from updating the icon.
        onFocusChangeListener = View.OnFocusChangeListener { _, _ -> updateClearIcon() }
    }

    private fun applyAttribute(attr: Int, a: TypedArray) {
        when {
            attr == R.styleable.ClearEditText_textBold -> {
                boldText = a.getBoolean(attr, true)
            }

        }
    }

    // 读取属性
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        val n = a.indexCount
        for (i in 0 until n) {
            applyAttribute(a.getIndex(i), a)
        }
        a.recycle()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Suppress("DEPRECATION")
    fun setClearIcon(@DrawableRes iconRes: Int, mode: Int) {
        // The mode is stored before updateStyle so the icon is shown or hidden according to the
        // new mode straight away.
        clearMode = mode
        clearDrawable = resources.getDrawable(iconRes)
        updateStyle()
    }

    private fun updateStyle() {
        val drawables = compoundDrawables
        // With text, the icon shows in every mode regardless of focus; only the empty case depends
        // on clearMode. The typeface falls back to DEFAULT when empty, so the hint is never bold.
        if (length() > 0) { // 所有模式都有的
            typeface = if (boldText) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                clearDrawable,
                drawables[3]
            )
        } else {
            typeface = Typeface.DEFAULT
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                if (clearMode == 0) null else clearDrawable,
                drawables[3]
            )
        }
    }

    private fun updateClearIcon() {
        val drawables = compoundDrawables
        // Unlike updateStyle, this also requires focus, so in mode 0 leaving the field hides the
        // icon even when it holds text.
        if (length() > 0 && isFocused) {
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                clearDrawable, drawables[3]
            )
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                if (clearMode == 0) null else clearDrawable,
                drawables[3]
            )
        }
    }

    /**
     * Invoked for taps in the icon zone only when clearMode is not 0.
     */
    var onNoClearViewClick: (() -> Unit)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                // The hit zone is the right compound padding plus 50 extra pixels; e.g. width 600
                // and compoundPaddingRight 60 accept x from 490 to 599. The check runs whether or
                // not the icon is currently drawn.
                if (x >= (width - this.compoundPaddingRight - 50)
                    && x < width
                ) {
                    // 清除文本内容
                    if (clearMode == 0) {
                        this.setText("")
                    } else {
                        if (clearMode == 1) {
                            // TYPE_NULL makes the field not editable from the soft keyboard while
                            // the callback handles the tap.
                            inputType = InputType.TYPE_NULL
                        }
                        onNoClearViewClick?.invoke()
                    }
                } else {
                    // Setting inputType replaces the whole value, so any input flags from XML are
                    // dropped. Mode 1 resets on every tap outside the zone; other modes reset only
                    // when the type is still TYPE_NULL.
                    if (this.clearMode == 1) {
                        // 恢复文本输入
                        inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        if (inputType == InputType.TYPE_NULL) {
                            // 恢复文本输入
                            this@ClearEditText.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                }
            }
        }
        // Always passed on to super, so cursor placement and focus handling still happen after
        // clearing or after the callback.
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * 清除图标资源ID
         */
        @DrawableRes
        val clearIconRes = R.mipmap.ic_clear
    }
}
