/*
 * Turns an EditText into a password field with a right-hand eye icon that reveals or hides the
 * text. init forces the password input type. A text watcher then reports whether the field is
 * empty to updateIconVisibility, which shows the off icon while hidden, the on icon while visible,
 * and no icon when empty. A tap inside the right compound padding goes to
 * togglePasswordVisibility, which swaps the icon and the input type together so they stay in step.
 * Each path replaces only the right drawable and keeps the other three.
 */
package com.melmeren.tk.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import com.melmeren.tk.common.R

/**
 * 密码输入框
 */
class PasswordEditText : AppCompatEditText {

    /**
     * Last emptiness state applied to the icon; it starts false to match a field that shows no
     * icon.
     */
    private var hasText = false

    private var onDrawable: Drawable? = null
    private var offDrawable: Drawable? = null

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
        offDrawable = resources.getDrawable(passwordOffIconRes)
        onDrawable = resources.getDrawable(passwordOnIconRes)
        // Set after the super constructor has run, so any inputType given in XML is overridden.
        inputType = passwordInputType
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // 输入为空时，不显示图标
                val hasText = p0 != null && p0.isNotEmpty()
                updateIconVisibility(hasText)
            }
        })
    }

    private fun updateIconVisibility(hasText: Boolean) {
        // Returns early unless emptiness changed, so typing a then ab sets the icon once, and
        // clearing the field removes it once.
        if (hasText != this.hasText) {
            this.hasText = hasText
            val drawables = compoundDrawables
            if (hasText) {
                // Uses exact equality, so any input type other than passwordInputType is treated
                // as visible and gets the on icon.
                if (inputType == passwordInputType) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        drawables[0],
                        drawables[1],
                        offDrawable,
                        drawables[3]
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(
                        drawables[0],
                        drawables[1],
                        onDrawable,
                        drawables[3]
                    )
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    drawables[0],
                    drawables[1],
                    null,
                    drawables[3]
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                // The hit zone is exactly the right compound padding; e.g. width 500 and
                // compoundPaddingRight 48 accept x from 452 to 499.
                if (x >= (width - this.compoundPaddingRight)
                    && x < width
                ) {
                    togglePasswordVisibility()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    // 切换密码显示状态
    private fun togglePasswordVisibility() {
        val drawables = compoundDrawables
        // The icon shows the state being entered: revealing sets the on icon and hiding sets the
        // off icon, matching updateIconVisibility.
        if (inputType == passwordInputType) { // 从隐藏切换到显示
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                onDrawable,
                drawables[3]
            )
            inputType = plainInputType
        } else { // 从显示切换到隐藏
            setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                offDrawable,
                drawables[3]
            )
            inputType = passwordInputType
        }
    }

    companion object {
        /**
         * 密码隐藏图标资源ID
         */
        @DrawableRes
        val passwordOffIconRes = R.mipmap.ic_password_off
        /**
         * Also serves as the marker for the hidden state, so every comparison against inputType
         * depends on this exact value.
         */
        private const val passwordInputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        /**
         * VISIBLE_PASSWORD shows the characters while keeping the input class as text.
         */
        private const val plainInputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

        /**
         * 密码显示图标资源ID
         */
        @DrawableRes
        val passwordOnIconRes = R.mipmap.ic_password_on
        private const val noInputType =
            InputType.TYPE_NULL
    }
}
