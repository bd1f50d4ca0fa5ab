package com.melmeren.tk.common.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.melmeren.tk.common.base.BaseApplication

/**
 * 全局 Toast；在其他线程调用时转到主线程显示
 */
object AppToast {
    fun show(msg: String?, block: Toast.() -> Unit = {}) {
        if (msg.isNullOrEmpty()) return
        val toast = { Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).apply(block).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else Handler(Looper.getMainLooper()).post(toast)
    }

    fun show(@StringRes resId: Int) = show(BaseApplication.instance.getString(resId))
}
