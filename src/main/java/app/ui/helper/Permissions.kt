package app.ui.helper

import vh.g_2
import vh.h_2
import vh.m0_2

/**
 * 请求权限，回调只触发一次
 *@param action 回调 参数 权限列表、是否全部授权通过标识
 */
fun m0_2.requestPermissions(
    action: (permissions: List<String>, alLGranted: Boolean) -> Unit
) {
    g(PermissionOptions()).t(object : h_2{
        // Makes action fire at most once, even if both a and b are called.
        var isCanAction = false
        override fun a(permissions: List<String>, alLGranted: Boolean) {
            g_2.a(this, permissions, alLGranted)
            // Forwards with the granted flag forced to false.
            b(permissions, false)
        }

        override fun b(permissions: List<String>, alLGranted: Boolean) {
            if (!isCanAction) {
                isCanAction = true
                action(permissions, alLGranted)
            }
        }

    })
}
