/*
 * Collects text for a new tape, shows a live character count, and sends the trimmed text through
 * TipsViewModel.create. A success shows a toast and finishes the activity; a failure toasts the
 * server message and keeps the text.
 */
package com.melmeren.tk.home.ui.tips

import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.home.binding.TipsEditActivityBinding
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.util.AppToast

/**
 * 写纸条（/tips/edit）：写下内容发出（/paperTape/createPaperTape），发出后回到纸条页
 */
@Route(path = "/tips/edit")
class TipsEditActivity : BaseActivity<TipsEditActivityBinding>() {

    private val viewModel by viewModels<TipsViewModel>()

    override fun createBinding(): TipsEditActivityBinding = TipsEditActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.countTv.text = "0"
    }

    override fun initListener() {
        binding.titleLeft.nonDoubleClick { finish() }
        binding.contentEdit.doAfterTextChanged {
            // A null Editable counts as 0, and isChecked is true only while there is at least one
            // character.
            binding.countTv.text = "${it?.length ?: 0}"
            binding.countTv.isChecked = !it.isNullOrEmpty()
        }
        // Only surrounding whitespace is trimmed; empty text is not blocked here.
        binding.sendTv.nonDoubleClick { viewModel.create(binding.contentEdit.text.toString().trim()) }
    }

    override fun initObserve() {
        viewModel.createState.observeState(this) {
            onSuccess {
                AppToast.show("发送成功")
                finish()
            }
            onFailed { _, msg -> AppToast.show(msg) }
        }
    }
}
