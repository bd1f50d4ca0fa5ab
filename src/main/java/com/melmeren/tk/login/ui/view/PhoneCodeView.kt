/*
 * One box of a code entry: all boxes share the same ordered list and carry their index as a string
 * tag. Typing moves focus forward, and deleting or focusing past an empty box moves it back.
 * onDone gets the joined code from the last box or from the keyboard's done action. A long press
 * offers to paste a six-character clipboard string.
 */
package com.melmeren.tk.login.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import com.lxj.xpopup.XPopup
import app.util.ClipboardHelper
import com.lxj.xpopup.enums.PopupPosition

class PhoneCodeView: AppCompatEditText {

    /**
     * Must be assigned, in tag order, before any text, focus or paste event, since every listener
     * reads it and lateinit throws when it is unset.
     */
    lateinit var list: List<PhoneCodeView>

    var onDone: (String) -> Unit = {}

    constructor(context: Context) : this(context, null)

    constructor( context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.inputType = InputType.TYPE_CLASS_NUMBER
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isBlank()) {
                    return
                }
                val maxIndex = list.size - 1
                val curIndex = this@PhoneCodeView.tag.toString().toInt()
                // With six boxes maxIndex is 5, so tags 0 to 4 move on and tag 5 checks the full
                // code.
                if (curIndex in 0 until maxIndex) {
                    moveFocusNext()
                } else if (this@PhoneCodeView.tag.toString().toInt() == list.size - 1) {
                    val code = getCode()
                    // Only a six-character join fires onDone, so filling the last box while
                    // earlier ones are empty does nothing.
                    if (code.length == 6) {
                        onDone(code)
                    }
                }
            }
        })

        this.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.setBackgroundResource(com.melmeren.tk.common.R.drawable.shape_fff_stroke_222_8)
                // Index of the previous box, -1 for the first. Since the box moved to runs this
                // same check, focus walks back until it lands on a box whose predecessor holds
                // text, or on the first box.
                val pos = list.indexOf(this) - 1
                if (pos >= 0 && pos < list.size) {
                    val prev = list[pos].text
                    if (prev == null || prev.isEmpty()) {
                        moveFocusPrevious()
                    }
                }
            } else {
                val currentText = this.text
                // Filled boxes keep the focused stroke background; only empty ones go back to the
                // plain one.
                if (currentText == null || currentText.isBlank()) {
                    this.setBackgroundResource(com.melmeren.tk.common.R.drawable.shape_f4f5f8_8)
                }
            }

        }

        this.setOnLongClickListener {
            showPasteMenu()
            true
        }

        // Digit keys move focus on and delete clears this box, or steps back when it is already
        // empty; returning false still lets the key reach the field.
        this.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_0,
                    KeyEvent.KEYCODE_1,
                    KeyEvent.KEYCODE_2,
                    KeyEvent.KEYCODE_3,
                    KeyEvent.KEYCODE_4,
                    KeyEvent.KEYCODE_5,
                    KeyEvent.KEYCODE_6,
                    KeyEvent.KEYCODE_7,
                    KeyEvent.KEYCODE_8,
                    KeyEvent.KEYCODE_9 -> moveFocusNext()
                    KeyEvent.KEYCODE_DEL -> {
                        if (this.text.isNullOrEmpty()) {
                            moveFocusPrevious()
                        } else {
                            this.text = null
                        }
                    }
                }
            }
            false
        }
        this.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                // Unlike the text watcher, this sends whatever is typed without checking its
                // length; returning false leaves the default done handling in place.
                val code = getCode()
                onDone(code)
            }
            false
        }
    }

    fun getCode(): String {
        val code = StringBuilder()
        list.map {
            code.append(it.text)
        }
        return code.toString()
    }

    private fun fromClipboard() {
        val code = ClipboardHelper.getText(this.context)
        // Anything other than exactly six characters is ignored; box i receives character i.
        if (code==null||code.length!=6){
            return
        }
        val charArray = code.toCharArray()
        list.forEachIndexed { index, editText ->
            //粘贴验证码到输入框
            editText.setText(charArray[index].toString())
            //定位获取焦点
            editText.requestFocus()
            // Each setText also triggers the watcher, so filling the last box can call onDone;
            // focus ends on the last box with the cursor after its digit.
            editText.setSelection(editText.text?.length?:0)
        }
    }

    fun showPasteMenu() {
        XPopup.Builder(this.context)
                .atView(this)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .asCustom(CodeMenuPopupView(this.context) {
                    fromClipboard()
                }).show()
    }

    private fun moveFocusNext() {
        // For the last box nextIndex equals list.size, so nothing moves.
        val nextIndex = this.tag.toString().toInt() + 1
        if (nextIndex in 0 until list.size) {
            val next = list[nextIndex]
            val length = next.text?.length ?: 0
            next.setSelection(length)
            next.requestFocus()
        }
    }

    private fun moveFocusPrevious() {
        val prevIndex = this.tag.toString().toInt() - 1
        if (prevIndex in 0 until list.size) {
            val prev = list[prevIndex]
            // Stepping back erases the previous box, so the next digit replaces it.
            prev.setText("")
            prev.setSelection(0)
            prev.requestFocus()
        }
    }
}
