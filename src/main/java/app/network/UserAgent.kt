/*
 * Returns the WebView default user agent URL-encoded as UTF-8; being a function object, it can be
 * passed straight to lazy.
 */
package app.network

import android.webkit.WebSettings
import com.melmeren.tk.common.base.BaseApplication
import java.net.URLEncoder

/** 计算并编码当前的 User-Agent 字符串 */
object UserAgent : () -> String {
    override fun invoke(): String {
        return URLEncoder.encode(WebSettings.getDefaultUserAgent(BaseApplication.instance), "utf-8")
    }
}
