/*
 * Builds the text shown when asking for runtime permissions, pairing each permission's display
 * name with a fixed usage description.
 */
package app.ui.helper

import android.Manifest
import android.content.Context
import com.melmeren.tk.common.R


object PermissionMessages {
    @JvmStatic
    fun buildPermissionMessage(context: Context, permissions: List<String>): String {
        val stringBuilder = StringBuilder()
        permissions.forEach {
            // Names are resolved one permission at a time, so each line holds one name, a colon
            // string and that permission's description.
            val permissionNames = PermissionNames.permissionsToNames(context, listOf(it))
            stringBuilder.append(permissionNames.joinToString())
            stringBuilder.append(context.getString(R.string.common_permission_colon))
            stringBuilder.append(describePermission(context, it))
            stringBuilder.append("\n")
        }
        // Trimming drops the trailing newline after the last entry; an empty list yields an empty
        // string.
        return stringBuilder.toString().trim { it <= ' ' }
    }

    /**
     * Unknown permissions fall through to a generic description, so every input gets some text.
     */
    fun describePermission(context: Context, permission: String): String {
        when (permission) {

            Manifest.permission.ACCESS_FINE_LOCATION -> {
                return "需要访问您您的位置信息，用于获取同城等好友列表功能。拒绝获取取消授权不影响其他服务。"
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                return "需要访问您的外置存储读取权限， 用于正常使用相册等功能。拒绝获取取消授权不影响其他服务。"
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                return "需要访问您的外置存储写入权限， 用于正常使用相册照片裁剪、保存到本地等功能。拒绝获取取消授权不影响其他服务。"
            }
            Manifest.permission.CAMERA -> {
                return "需要访问您的相机权限， 用于使用拍照、头像认证、或者音视频通话等功能。拒绝获取取消授权不影响其他服务。"
            }
            // Coarse and fine location share the same description text.
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                return "需要访问您您的位置信息，用于获取同城等好友列表功能。拒绝获取取消授权不影响其他服务。"
            }
            Manifest.permission.RECORD_AUDIO -> {
                return "需要访问您的麦克风权限， 用于使用录制音频、音视频通话等功能。拒绝获取取消授权不影响其他服务。"
            }
            else -> {
                return "需要访问您的权限以正常使用我们的APP，拒绝获取取消授权不影响其他服务。"
            }
        }
    }
}
