package app.ui.helper

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 请求权限，回调只触发一次
 *@param action 回调 参数 权限列表、是否全部授权通过标识
 */
fun XXPermissions.requestPermissions(
    action: (permissions: List<String>, alLGranted: Boolean) -> Unit
) {
    interceptor(PermissionOptions()).request(object : OnPermissionCallback{
        // Makes action fire at most once, even if both onDenied and onGranted are called.
        var isCanAction = false
        override fun onDenied(permissions: List<String>, alLGranted: Boolean) {
            super.onDenied(permissions, alLGranted)
            // Forwards with the granted flag forced to false.
            onGranted(permissions, false)
        }

        override fun onGranted(permissions: List<String>, alLGranted: Boolean) {
            if (!isCanAction) {
                isCanAction = true
                action(permissions, alLGranted)
            }
        }

    })
}
