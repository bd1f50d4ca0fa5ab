/*
 * Maps each permission string to a display label, then drops repeated labels, keeping first-seen
 * order.
 */
package app.ui.helper

import android.Manifest
import android.content.Context

/**
 * 权限的中文名称，同组的权限只出现一次
 */
object PermissionNames {
    fun permissionsToNames(context: Context, permissions: List<String>): List<String> =
        permissions.map {
            // An unlisted permission falls back to the text after its last dot, so
            // android.permission.BLUETOOTH_CONNECT becomes BLUETOOTH_CONNECT.
            when (it) {
                Manifest.permission.CAMERA -> "相机"
                Manifest.permission.RECORD_AUDIO -> "麦克风"
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "定位"
                // [CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] gives two labels after distinct:
                // camera, then storage.
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO -> "存储"
                Manifest.permission.POST_NOTIFICATIONS -> "通知"
                Manifest.permission.READ_PHONE_STATE -> "电话"
                else -> it.substringAfterLast('.')
            }
        }.distinct()
}
