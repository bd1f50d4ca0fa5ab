package com.melmeren.tk.feed

import androidx.activity.viewModels
import com.melmeren.tk.common.base.BaseActivity
import feed.binding.LifeBaseDetailBinding
import viewmodel.FeedDetailViewModel

abstract class BaseDetailActivity : BaseActivity<LifeBaseDetailBinding>() {
    override fun createBinding(): LifeBaseDetailBinding {
        return LifeBaseDetailBinding.inflate(layoutInflater)
    }

    override fun initView(){}

    val viewModel by viewModels<FeedDetailViewModel>()

    /**
     * Read from the launching intent on first access; 0 when no extra was passed.
     */
    protected val infoKey by lazy {
        intent.getIntExtra("INFO_KEY", 0)
    }

}
