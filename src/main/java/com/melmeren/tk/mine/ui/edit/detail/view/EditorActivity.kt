package com.melmeren.tk.mine.ui.edit.detail.view

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.mine.binding.ActivityEditorBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.util.AppToast
import editor.detail.vm.EditorViewModel

/**
 * 编辑资料页：加载我的资料并展示，相册增删换、居住地与家乡的选择在这里保存
 */
@Route(path = "/user/edit")
class EditorActivity : BaseActivity<ActivityEditorBinding>() {

    val viewModel: EditorViewModel by viewModels()

    override fun createBinding(): ActivityEditorBinding = ActivityEditorBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
    }

    override fun initData() {
        viewModel.getMyDetail(binding)
    }

    override fun initListener() {
        binding.leftIv.setOnClickListener { finish() }
        binding.reloadTv.setOnClickListener {
            binding.noNetworkLayout.visibility = View.GONE
            viewModel.getMyDetail(binding)
        }
        binding.itemAddress.setOnClickListener { viewModel.showNowAddressPicker(this, binding) }
        binding.itemHometown.setOnClickListener { viewModel.showHomeAddressPicker(this, binding) }
    }

    override fun initObserve() {
        // 加载和每次保存的结果都发到 detail
        viewModel.detail.observe(this) { response ->
            binding.loadingLottie.visibility = View.GONE
            val bean = response.data
            if (bean != null) {
                viewModel.bindDetail(this, binding, bean)
            } else if (viewModel.photoAdapter == null) {
                binding.noNetworkLayout.visibility = View.VISIBLE
            } else {
                AppToast.show(response.msg)
            }
        }
    }

    override fun onDestroy() {
        viewModel.countDownTimer?.cancel()
        super.onDestroy()
    }
}
