/*
 * Hosts a screen whose view comes from an inflated UserHomeBinding, while its view, data and
 * listener setup hooks are all left empty.
 */
package com.melmeren.tk.home.ui.userhome

import app.home.binding.UserHomeBinding
import com.melmeren.tk.common.base.BaseActivity

class UserHomeActivity : BaseActivity<UserHomeBinding>() {
    override fun createBinding(): UserHomeBinding=UserHomeBinding.inflate(
        layoutInflater)

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }
}
