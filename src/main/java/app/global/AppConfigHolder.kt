/*
 * Keeps one PageConfig for the whole process, created eagerly with the companion and reached from
 * Kotlin or Java through getInstance.
 */
package app.global

import app.page.PageConfig

/**
 * 全局共享的页面配置
 */
class AppConfigHolder private constructor() {
    private val pageConfig = PageConfig()

    fun getPageConfig(): PageConfig = pageConfig

    companion object {
        private val holder = AppConfigHolder()

        @JvmStatic
        fun getInstance(): AppConfigHolder = holder
    }
}
