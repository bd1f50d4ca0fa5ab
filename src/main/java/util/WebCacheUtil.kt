/*
 * Clears the WebView HTTP cache, disk files included, through a temporary WebView that is
 * destroyed at once, then deletes all web storage data.
 */
package util

import android.content.Context
import android.webkit.WebStorage
import android.webkit.WebView

/**
 * H5 页面版本变化时清理 WebView 的缓存和本地存储，下次打开重新加载页面
 */
object WebCacheUtil {

    fun clearCache(context: Context) {
        WebView(context).apply {
            clearCache(true)
            destroy()
        }
        WebStorage.getInstance().deleteAllData()
    }
}
