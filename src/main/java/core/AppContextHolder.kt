package core

import android.content.Context
import com.melmeren.tk.common.base.BaseApplication

/**
 * 全局 Context
 */
object AppContextHolder {
    /**
     * Hands out the Context held by BaseApplication to code that has no view or activity.
     */
    fun context(): Context = BaseApplication.getContext()
}
