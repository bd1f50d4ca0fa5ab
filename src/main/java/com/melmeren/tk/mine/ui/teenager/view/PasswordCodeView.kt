/*
 * Implements one box of a multi-box code entry, where the boxes cooperate through a shared list
 * that the owner must assign before any text, focus or key event arrives. Each box finds its
 * position by parsing its view tag as an integer, so the tags must run from 0 to list.size - 1 in
 * list order. Typing moves focus forward, deleting clears text and steps back, and a full last box
 * hands the joined code to onDone.
 */
package com.melmeren.tk.mine.ui.teenager.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.melmeren.tk.common.R

class PasswordCodeView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AppCompatEditText(context, attr) {

    lateinit var list: List<PasswordCodeView>
    var onDone: (String) -> Unit = {}

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                if (!p0.isNullOrBlank()) {
                    // With four boxes, size is 3: tags 0 to 2 move focus forward, and only tag 3
                    // checks for completion. For example, boxes holding "1", "2", "5" and "7" give
                    // "1257", which is four characters long, so onDone is called.
                    val size = list.size - 1
                    val index = getTag().toString().toInt()
                    if (index >= 0 && index < size) {
                        moveToNextField()
                    } else if (getTag().toString().toInt() == list.size - 1) {
                        val password = getCode()
                        if (password.length == 4) {
                            onDone.invoke(password)
                        }
                    }
                }
            }
        })

        setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                setBackgroundResource(R.drawable.shape_fff_stroke_222_8)
                // 前一个输入框为空时回到前一个输入框
                val previousIndex = list.indexOf(this) - 1
                if (previousIndex >= 0 && previousIndex < list.size) {
                    if (list[previousIndex].text.isNullOrEmpty()) {
                        moveToPreviousField()
                    }
                }
            } else {
                // Filled boxes keep the stroked background after losing focus; only empty ones
                // revert to the plain one.
                if (text.isNullOrBlank()) {
                    setBackgroundResource(R.drawable.shape_f4f5f8_8)
                }
            }
        }

        setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                        moveToNextField()
                    }

                    // Delete clears this box, and moveToPreviousField clears the previous box too,
                    // so deleting in the box tagged 2 empties boxes 2 and 1 and focuses box 1.
                    KeyEvent.KEYCODE_DEL -> {
                        setText(null)
                        moveToPreviousField()
                    }
                }
            }
            // Returning false still lets the default EditText handling process the key.
            false
        }

        setOnEditorActionListener { view, id, event ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                val password = getCode()
                // Unlike the text watcher, this path calls onDone without checking that the code
                // has four characters.
                onDone.invoke(password)

            }
            false
        }
    }

    fun getCode(): String {
        val sb = StringBuilder()
        list.forEach {
            sb.append(it.text)
        }
        return sb.toString()
    }

    // 如果可能，移动到下一个字段
    fun moveToNextField() {
        val nextIndex = getTag().toString().toInt() + 1
        if (nextIndex >= list.size) return
        val nextView = list[nextIndex]
        val index = nextView.getText()?.length ?: 0
        nextView.setSelection(index)
        nextView.requestFocus()
    }

    // 如果可能，移动到前一个字段
    fun moveToPreviousField() {
        val previousIndex: Int = getTag().toString().toInt() - 1
        if (previousIndex >= 0 && previousIndex < list.size) {
            val rootView = list[previousIndex]
            rootView.setText("")
            rootView.setSelection(0)
            rootView.requestFocus()
        }
    }

}
