/*
 * Gives every screen the same start-up: onCreate inflates the subclass's binding, sets it as the
 * content view, paints the optional window background and runs the init hooks in their fixed
 * order. It then listens for loading events: a true event on LOADING_STATE_EVENT opens one shared
 * loading dialog, and a false one closes it. The dialog is held in loading between the two events.
 */
package com.melmeren.tk.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.net.LOADING_STATE_EVENT
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.dialog.LoadingDialog

/**
 * Activity基类：创建 ViewBinding，按 initImmersionBar、initView、initData、initListener、initObserve 的顺序初始化
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var binding: T

    private var loading: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        getBackgroundColor()?.let { window.decorView.setBackgroundColor(ContextCompat.getColor(this, it)) }
        initImmersionBar()
        initView()
        initData()
        initListener()
        initObserve()
        LiveEventBus.get(LOADING_STATE_EVENT, Boolean::class.java).observe(this) { show ->
            if (show) {
                // A repeated true event while the dialog is still showing does not open a second
                // one.
                if (loading?.isShow != true) loading = LoadingDialog.show(this)
            } else {
                loading?.dismiss()
                // Cleared so that the next true event creates a fresh dialog; a false event with
                // no dialog open does nothing.
                loading = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the page counts as another showing.
        trackPageShow()
    }

    /** 绑定 Activity 的 ViewBinding。 */
    abstract fun createBinding(): T

    /** 状态栏：默认白底深色图标。 */
    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    /** 初始化 View。 */
    abstract fun initView()

    /** 初始化数据。 */
    open fun initData() {}

    /** 初始化点击事件。 */
    open fun initListener() {}

    /** 订阅 ViewModel 与事件。 */
    open fun initObserve() {}

    /** 窗口背景色资源，null 为主题默认。 */
    open fun getBackgroundColor(): Int? = null

    /** 页面曝光埋点。 */
    open fun trackPageShow() {}
}
