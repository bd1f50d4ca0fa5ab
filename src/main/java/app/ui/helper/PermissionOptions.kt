/*
 * Shows an explanation popup at the top of the screen while a permission request runs, and removes
 * it when the result comes back as granted or denied. The field holds the only popup this instance
 * tracks. A new request replaces it, and either result dismisses whichever popup is current.
 */
package app.ui.helper

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding.PermissionDescriptionPopupBinding
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * 权限申请拦截：系统弹框期间在页面顶部说明各项权限的用途，有结果后收起
 */
class PermissionOptions : IPermissionInterceptor {
    private var popup: PopupWindow? = null

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        val binding = PermissionDescriptionPopupBinding.inflate(activity.layoutInflater)
        binding.messageTv.text = PermissionMessages.buildPermissionMessage(activity, allPermissions)
        // Full width, and only as tall as its text.
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup = window
        // Showing is posted to the decor view so it runs once the window can host a popup. The
        // identity check skips the show if a result already cleared the field, a newer request
        // replaced it, or the activity is finishing.
        activity.window.decorView.post {
            if (!activity.isFinishing && popup === window) window.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        }
        // The super call then hands the request on to the interceptor's default handling.
        super.launchPermissionRequest(activity, allPermissions, callback)
    }

    override fun grantedPermissionRequest(
        activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, allGranted: Boolean, callback: OnPermissionCallback?
    ) {
        // The popup is dismissed before the base result handling runs.
        dismiss()
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
    }

    override fun deniedPermissionRequest(
        activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?
    ) {
        dismiss()
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
    }

    private fun dismiss() {
        popup?.dismiss()
        // Clearing the field also makes a still-pending posted show see a different window and
        // skip.
        popup = null
    }
}
