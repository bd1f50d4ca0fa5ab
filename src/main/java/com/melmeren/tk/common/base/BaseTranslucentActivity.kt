/*
 * Base activity drawn under the status bar: ImmersionBar sets dark status-bar icons, and the root
 * view gets top padding equal to the status bar height, so content starts below it.
 */
package com.melmeren.tk.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ui.helper.getStatusBarHeight
import com.gyf.immersionbar.ImmersionBar

abstract class BaseTranslucentActivity<T: ViewBinding> : BaseActivity<T>() {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            root.setPadding(0, this@BaseTranslucentActivity.getStatusBarHeight(),0,0)
        }
    }
    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.0f).init()
    }
}
