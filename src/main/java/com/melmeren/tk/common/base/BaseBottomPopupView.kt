/*
 * Gives bottom popups a single onInit hook that runs once the popup's onCreate has built its
 * layout.
 */
package com.melmeren.tk.common.base

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部弹窗基类：布局创建后调用 [onInit]
 */
@SuppressLint("ViewConstructor")
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        onInit()
    }

    /**
     * 初始化 View，子类可重写
     */
    open fun onInit() {}
}
