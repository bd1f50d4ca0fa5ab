/*
 * Lets the user set a new password. The text watcher on the confirm field enables the confirm
 * button only when both fields hold 8 to 16 characters. On a tap, the button checks that the two
 * entries match and that AppSession.isPasswordValid accepts them, then sends the password and the
 * intent code to the view model. A success state from the view model closes the screen.
 */
package com.melmeren.tk.mine.ui.password.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.mine.R
import app.mine.binding.ActivityPasswordSetBinding
import app.ui.helper.getContextString
import app.ui.helper.nonDoubleClick
import password.PasswordSetViewModel
import app.user.AppSession
import app.util.KeyboardUtil

@Route(path = "/mine/setPassword")
class PasswordSetActivity : BaseActivity<ActivityPasswordSetBinding>() {

    val viewModel by viewModels<PasswordSetViewModel>()

    /**
     * Falls back to an empty string when the launching intent lacks the extra, and is passed
     * unchanged to submitPassword.
     */
    val code by lazy { intent.getStringExtra("INFO_KEY") ?: "" }

    override fun createBinding(): ActivityPasswordSetBinding {
        return ActivityPasswordSetBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // Tapping any bare area of the layout hides the soft keyboard.
        binding.root.setOnClickListener {
            KeyboardUtil.hideKeyboard(it)
        }
        viewModel.stateLiveData.observeState(this) {
            onSuccess {
                finish()
            }
        }
        //输入限制
        binding.passwordConfirmEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val editContent = it.toString()
                    val passWord = binding.passwordEdit.text?.length ?: 0
                    // Both lengths must lie in the closed range: 8 and 16 characters enable the
                    // button, while 7 or 17 in either field disable it.
                    binding.confirmButton.isEnabled = editContent.length in 8..16 && passWord in 8..16
                }
                // Any edit of the confirm field clears an earlier error message.
                binding.passwordTipsTv.visibility = View.GONE
            }
        })
        binding.confirmButton.nonDoubleClick{
            val password = binding.passwordEdit.text?.toString() ?: ""
            val confirmPassword = binding.passwordConfirmEdit.text?.toString() ?: ""

            // The mismatch check runs first, so when both checks would fail, the mismatch message
            // is the one shown.
            if (confirmPassword != password) {
                binding.passwordTipsTv.text = getContextString(R.string.password_confirm_error)
                binding.passwordTipsTv.visibility = View.VISIBLE
                return@nonDoubleClick
            }

            // The entries are already known to be equal here, so validating one validates both.
            if(!AppSession.isPasswordValid(password)){
                binding.passwordTipsTv.text = getContextString(R.string.password_error)
                binding.passwordTipsTv.visibility = View.VISIBLE
                return@nonDoubleClick
            }
            viewModel.submitPassword(password, code)
        }
    }
}
