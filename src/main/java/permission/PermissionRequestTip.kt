/*
 * Shows an explanatory dialog when the customer-service SDK raises a permission request event.
 * onEvent turns the entry's scene code into a scene phrase and uses joinPermissionNames to turn
 * the requested permissions into de-duplicated labels from the table filled in init. It then
 * builds the tip sentence and passes the user's choice back through the event callback.
 */
package permission

import android.Manifest
import android.content.Context
import android.text.TextUtils
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.melmeren.tk.common.base.BaseDialog

class PermissionRequestTip : UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Maps a manifest permission to its display label. Several permissions share one label, so a
     * request can yield fewer names than permissions. The table is filled once in init and only
     * read afterwards.
     */
    private val permissionLabels = HashMap<String, String>()

    init {
        permissionLabels[Manifest.permission.RECORD_AUDIO] = "麦克风"
        permissionLabels[Manifest.permission.CAMERA] = "相机"
        permissionLabels[Manifest.permission.READ_EXTERNAL_STORAGE] = "存储"
        permissionLabels[Manifest.permission.WRITE_EXTERNAL_STORAGE] = "存储"

        permissionLabels[Manifest.permission.READ_MEDIA_AUDIO] = "多媒体文件"
        permissionLabels[Manifest.permission.READ_MEDIA_IMAGES] = "多媒体文件"
        permissionLabels[Manifest.permission.READ_MEDIA_VIDEO] = "多媒体文件"
        permissionLabels[Manifest.permission.POST_NOTIFICATIONS] = "通知栏权限"
    }
    
    override fun onEvent(
        requestPermissionEventEntry: RequestPermissionEventEntry,
        context: Context,
        callback: EventCallback<RequestPermissionEventEntry>
    ) {
        // Scene codes 0 and 4 give the same phrase, and any unlisted code, such as 11 or -1, falls
        // back to the generic phrase.
        val scenesType: String = when (requestPermissionEventEntry.scenesType) {
            7 -> "拍照"
            6 -> "选择本地图片"
            5 -> "选择本地文件"
            9 -> "视频客服"
            0, 4 -> "选择本地视频"
            1 -> "拍摄视频"
            2 -> "保存图片到本地"
            3 -> "保存视频到本地"
            8 -> "录音"
            10 -> "通知栏权限"
            else -> "客服"
        }

        val permissionNames: String = joinPermissionNames(requestPermissionEventEntry.permissionList)

        // When no requested permission has a label, a generic word replaces the empty name list so
        // the sentence still reads whole.
        val tip = StringBuilder("为保证您")
            .append(scenesType)
            .append("功能的正常使用，需要使用您的：")
            .append(if (TextUtils.isEmpty(permissionNames)) "相关" else permissionNames)
            .append("权限，拒绝或取消不影响使用其他服务")
            .toString()
            .trimIndent()

        // The first listener reports the event as intercepted; the second reports success with the
        // unchanged entry.
        BaseDialog.create(context, "权限提示", tip, "取消", "去设置", false, false, {
            callback.onInterceptEvent()
        }, {
            callback.onProcessEventSuccess(requestPermissionEventEntry)
        })
    }

    /**
     * Returns an empty string for null, empty or wholly unlabelled input. Example:
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give two names, storage and camera,
     * because the set drops the repeated storage label.
     */
    fun joinPermissionNames(permissionList: List<String>?): String {
        if (permissionList.isNullOrEmpty()) return ""
        
        val permissionNameSet = HashSet<String>()
        val sb = StringBuilder()
        val size = permissionList.size
        for (i in 0 until size) {
            // Permissions with no table entry are skipped rather than shown.
            if (!TextUtils.isEmpty(permissionLabels[permissionList[i]])) {
                permissionNameSet.add(permissionLabels[permissionList[i]]!!)
            }
        }
        if (permissionNameSet.isEmpty()) return ""
        // The output order follows HashSet iteration, not the order of the input list.
        for (permissionName in permissionNameSet) {
            sb.append(permissionName).append("、")
        }
        if (sb.isNotEmpty()) {
            // Drops the trailing separator left by the loop.
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }
}
