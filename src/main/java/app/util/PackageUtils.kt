package app.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 应用包信息工具类
 * 提供检查应用安装状态及获取版本信息的方法
 */
object PackageUtils {

    /**
     * 判断指定包名的应用是否已安装在当前设备上
     * @param context 上下文环境
     * @param packageName 目标应用包名
     * @return 已安装返回true，否则false
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            // Only success or NameNotFoundException matters here; the returned info is discarded.
            // On Android 11+ package visibility rules can hide an installed package.
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 获取应用内部版本号
     * @return 构建版本号
     */
    fun getVersionCode(): Int {
        // These are fixed constants, not read from the installed package.
        return 9
    }

    /**
     * 获取应用版本名称
     * @return 版本号字符串
     */
    fun getVersionName(): String {
        return "1.5.3"
    }
}
