/*
 * Base DialogFragment that creates a ViewBinding in onCreateView and clears it in onDestroyView.
 * Subclasses supply createBinding and initView, which runs right after the binding exists. Window
 * helpers set gravity, size and padding, and choose an enter animation from the window's current
 * gravity. onStart calls the applyWindowLayout hook, because that is when the dialog's window
 * exists to be resized.
 */
package com.melmeren.tk.common.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.melmeren.tk.common.R
import app.ui.helper.numberToPx

/**
 * Dialog对话框基类
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {
    //用viewBinding来绑定布局
    @JvmField
    var binding: T? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that span.
     */
    fun getBinding(): T {
        return binding!!
    }


    /**
     * 设置Dialog尺寸
     *
     * @param gravity Gravity.BOTTOM、Gravity.CENTER、Gravity.TOP
     * @param width   setDialogSize(Gravity.BOTTOM,-1,-2); 宽度：屏幕 · 高度 ： 根据内容自适应
     * @param height  setDialogSize(Gravity.BOTTOM,-1,300); 宽度：屏幕 高度 ： 300dp
     * @param padding 窗口四周的内边距（dp）
     */
    fun setDialogSize(gravity: Int = Gravity.BOTTOM, width: Int = ViewGroup.LayoutParams.MATCH_PARENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, padding: Int = 0) {
        // Does nothing when the dialog or its window does not exist yet, so calling this before
        // the dialog is created has no effect.
        val dialog = dialog
        if (dialog != null) {
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val lp = dialogWindow.attributes
                // The same dp value is converted to pixels for all four sides of the decor view.
                dialogWindow.decorView.setPadding(
                    padding.numberToPx(),
                    padding.numberToPx(),
                    padding.numberToPx(),
                    padding.numberToPx()
                )
                lp.gravity = gravity
                // Positive values are dp, e.g. height 300 becomes dpToPx(300); MATCH_PARENT and
                // WRAP_CONTENT pass through; 0 and other negatives keep the current size.
                if (width > 0) lp.width = width.numberToPx()
                else if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) lp.width = width
                if (height > 0) lp.height = height.numberToPx()
                else if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) lp.height = height
                // The modified attributes are assigned back so that the window applies them.
                dialogWindow.attributes = lp
            }
        }
    }

    /**
     *   根据窗口的 gravity 设置 Dialog 动画，子类可重写
     */
    open fun applyWindowAnimations() {
        val dialog = dialog
        // Reads the gravity already on the window, so setDialogSize must run first. Combined
        // values such as BOTTOM or CENTER_HORIZONTAL fall to the else branch.
        dialog?.window?.let { window ->
            when (window.attributes.gravity) {
                Gravity.CENTER -> // 中心动画
                    window.setWindowAnimations(R.style.dialog_center_open_ani)

                Gravity.TOP -> window.setWindowAnimations(R.style.dialog_top_top_style)
                Gravity.BOTTOM -> window.setWindowAnimations(R.style.dialog_bottom_bottom_style)
                else -> window.setWindowAnimations(R.style.dialog_bottom_bottom_style)
            }
        }
    }

    /**
     * 初始化ViewBinding
     * 并调用子类实现的初始化方法
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //初始化viewBinding
        binding = createBinding(inflater, container)
        //调用子类初始化方法
        initView()
        //返回View
        return getBinding().root
    }

    /**
     *  窗口尺寸，onStart 时应用，子类可重写
     */
    open fun applyWindowLayout() {}

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Returns the width in pixels from the fragment's current display metrics.
     */
    open fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    override fun onStart() {
        super.onStart()
        applyWindowLayout()
    }

    /**
     *  绑定 DialogFragment 的实例创建方法
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     *  初始化 View。
     */
    abstract fun initView()


    /**
     * Clearing the binding releases the destroyed view hierarchy. getBinding() throws from here on
     * until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
