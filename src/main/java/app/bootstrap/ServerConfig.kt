/*
 * Derives every server URL from one base URL, read from the system property on each access, so a
 * changed property applies at once.
 */
package app.bootstrap

import java.net.URI

/**
 * 服务端地址：接口、H5 页面和 Socket 都在同一个服务上。地址来自设置 tk.server（JVM 系统属性），
 * 默认指向本机 8866 端口的替身后端。
 */
class ServerConfig private constructor() {

    /**
     * Trailing slashes are trimmed and exactly one appended, so a value ending in "//" and one
     * ending in no slash both end in a single "/".
     */
    val baseUrl: String get() = (System.getProperty(SETTING) ?: DEFAULT_SERVER).trimEnd('/') + "/"

    /** 指向本机的服务即测试环境 */
    val isTestEnv: Boolean get() = URI(baseUrl).host.let { it == "127.0.0.1" || it == "localhost" }

    /** 神策数据的上报地址 */
    val analyticsUrl: String get() = baseUrl + "sa"

    companion object {
        const val SETTING = "tk.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:8866"

        val instance = ServerConfig()

        fun getBaseUrl(): String = instance.baseUrl

        /** H5 页面的根地址，页面路由拼在 # 之后 */
        fun getCurrentH5Url(): String = instance.baseUrl + "h5/"

        fun getSocketUrl(): String = instance.baseUrl
    }
}
