/*
 * Base for permission screens that share one PermissionSetViewModel. initData loads the current
 * settings, and onItemSelect hands a block that fills a SetPermissionInfoRequest to the view model
 * for saving.
 */
package com.melmeren.tk.mine.ui.permissionset.view

import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.SetPermissionInfoRequest
import com.melmeren.tk.mine.R
import mine.permissionset.vm.PermissionSetViewModel

abstract class BasePermissionActivity<T : ViewBinding> : BaseActivity<T>(), View.OnClickListener {
    val viewModel by viewModels<PermissionSetViewModel>()

    override fun getBackgroundColor() = R.color.bg_app

    /**
     * Empty, so subclasses can call super.onClick without side effects.
     */
    override fun onClick(view: View?) {

    }

    override fun initData() {
        viewModel.loadPermissionSetInfo()
    }

    // Fills in a permission request through the given block and saves it
    fun onItemSelect(value: SetPermissionInfoRequest.() -> Unit) {
        viewModel.savePermissionInfo(value)
    }
}
