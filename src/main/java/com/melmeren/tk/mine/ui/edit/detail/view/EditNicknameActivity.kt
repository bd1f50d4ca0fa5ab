/*
 * Nickname editor started for a result. The current name comes in under EditorActivity.EXTRA_TEXT,
 * and the trimmed new one goes back under the same key with RESULT_OK.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import app.mine.binding.ActivityEditNicknameBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.util.AppToast

/**
 * 修改昵称：确认后把新昵称交回编辑资料页，由 EditorViewModel.saveNickname 保存
 */
class EditNicknameActivity : BaseActivity<ActivityEditNicknameBinding>() {

    override fun createBinding(): ActivityEditNicknameBinding = ActivityEditNicknameBinding.inflate(layoutInflater)

    override fun initView() {
        // The listener is set before setText, so the prefilled nickname already updates the
        // counter and the button.
        binding.nicknameEdit.doAfterTextChanged {
            // The counter shows the raw length, spaces included, while the value sent back is
            // trimmed.
            binding.countTv.text = "${it?.length ?: 0}"
            binding.confirmButton.isChecked = !it.isNullOrBlank()
        }
        binding.nicknameEdit.setText(intent.getStringExtra(EditorActivity.EXTRA_TEXT))
    }

    override fun initListener() {
        binding.confirmButton.nonDoubleClick {
            val text = binding.nicknameEdit.text.toString().trim()
            // The button can be tapped while unchecked; a blank name is caught here, and the page
            // stays open.
            if (text.isEmpty()) {
                AppToast.show("请输入昵称")
            } else {
                setResult(RESULT_OK, Intent().putExtra(EditorActivity.EXTRA_TEXT, text))
                finish()
            }
        }
    }
}
