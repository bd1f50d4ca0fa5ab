/*
 * Base Fragment that creates a ViewBinding in onCreateView, then calls initView, initData and
 * initListener in that order, and clears the binding in onDestroyView. The binding property and
 * getBinding() both throw while no view exists.
 */
package com.melmeren.tk.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment基类的抽象类
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    private var viewBinding: T? = null

    /**
     * The JVM name keeps this getter from clashing with the explicit getBinding() method below.
     */
    @get:JvmName("requireBinding")
    val binding: T get() = viewBinding!!

    fun getBinding(): T {
        return binding
    }

    /**
     * 批量设置点击事件
     */
    fun setClickListeners(click: View.OnClickListener, vararg views: View) {

        for (view in views) {
            view.setOnClickListener(click)
        }
    }

    /**
     * 初始化ViewBinding
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding must be assigned before the three init hooks run, because they read it
        // through binding.
        viewBinding = createBinding(inflater, container)
        // 初始化回调
        initView()
        // 初始化数据
        initData()
        // 初始化点击事件
        initListener()
        return getBinding().root
    }

    /**
     *  子类可重写的空实现
     */
    open fun onAfterInit() {}

    /**
     * 绑定 Fragment 的实例创建方法。
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     *  初始化 View。
     */
    abstract fun initView()

    /**
     *  初始化 数据。
     */
    abstract fun initData()

    /**
     *  初始化点击事件
     */
    abstract fun initListener()

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until a new view is created.
        viewBinding = null
    }
}
