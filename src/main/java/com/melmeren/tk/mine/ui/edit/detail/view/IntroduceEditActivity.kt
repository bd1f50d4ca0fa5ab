/*
 * Edits a free-text introduction. The text passed in under EditorActivity.EXTRA_TEXT is filled in
 * first, a counter follows its length, and the title bar's right button hands back the trimmed
 * text with RESULT_OK.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import app.mine.binding.ActivityIntroduceEditBinding
import com.melmeren.tk.common.base.BaseActivity

/**
 * 个人介绍：保存后把文字交回编辑资料页，由 EditorViewModel.saveSign 保存
 */
class IntroduceEditActivity : BaseActivity<ActivityIntroduceEditBinding>() {

    override fun createBinding(): ActivityIntroduceEditBinding = ActivityIntroduceEditBinding.inflate(layoutInflater)

    override fun initView() {
        binding.introduceEdit.doAfterTextChanged {
            binding.intrduceCountCtv.text = "${it?.length ?: 0}"
            binding.intrduceCountCtv.isChecked = !it.isNullOrEmpty()
        }
        // This runs after the watcher is attached, so the filled-in text already updates the
        // counter. With no extra the field stays empty and the counter shows 0.
        binding.introduceEdit.setText(intent.getStringExtra(EditorActivity.EXTRA_TEXT))
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick {
            setResult(RESULT_OK, Intent().putExtra(EditorActivity.EXTRA_TEXT, binding.introduceEdit.text.toString().trim()))
            finish()
        }
    }
}
