package com.melmeren.tk.common.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.melmeren.tk.common.base.BaseApplication

/**
 * 全局 Toast
 */
object AppToast {
    fun show(msg: String?, block: Toast.() -> Unit = {}) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).apply(block).show()
    }

    fun show(@StringRes resId: Int) = show(BaseApplication.instance.getString(resId))
}
