/*
 * Keeps card input grouped: after each edit, every non-digit is dropped and the digits are
 * re-joined in fours with single spaces. getCardNumber reads the digits back the same way.
 */
package com.melmeren.tk.wallet.ui.teller

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 银行卡号输入框：输入的数字每 4 位以空格分组显示，getCardNumber() 取不带空格的卡号
 */
class BankCardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // replace below fires afterTextChanged again; the flag makes that nested call
                // return at once.
                if (formatting || s == null) return
                val grouped = s.filter { it.isDigit() }.chunked(4).joinToString(" ")
                // When the text already has its grouped form, e.g. "1234 5" after "12345" was
                // rewritten, nothing is replaced, which ends the cycle.
                if (grouped == s.toString()) return
                formatting = true
                s.replace(0, s.length, grouped)
                formatting = false
            }
        })
    }

    fun getCardNumber(): String = text?.filter { it.isDigit() }?.toString().orEmpty()
}
