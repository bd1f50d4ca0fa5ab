/*
 * Activity base that inflates ActivityListEmptyBinding and leaves the data, listener and view
 * hooks empty for subclasses to override.
 */
package com.melmeren.tk.common.base

import app.binding.ActivityListEmptyBinding

/**
 * 使用 ActivityListEmptyBinding 布局的 Activity 基类
 */
open class BaseListActivity : BaseActivity<ActivityListEmptyBinding>() {

    override fun initData() {
    }

    override fun createBinding(): ActivityListEmptyBinding {
        return ActivityListEmptyBinding.inflate(layoutInflater)
    }

    override fun initListener() {

    }

    override fun initView() {
    }

}
