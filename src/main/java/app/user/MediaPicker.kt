/*
 * Runs one photo or video pick from start to result. A start method stores the pick options in
 * fields, builds an XXPermissions request and a PictureSelector for the host, then shows a source
 * dialog or goes straight to the camera or gallery. Each path asks for permissions first; once
 * they are granted, an open method sets pickType and awaitingResult and launches the selector with
 * request code 909. The host must forward onActivityResult to handleResult, which accepts only
 * that pending request and posts a PickPhotoBean to resultLiveData. Options live in shared fields,
 * so a new start overwrites those of a pick still pending.
 */
package app.user

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.audio.AudioController
import app.livedata.SingleLiveEvent
import app.ui.helper.requestPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.ProtraitPicDialog
import com.melmeren.tk.common.dialog.UploadVideoDialog
import image.GlideEngine
import com.lxj.xpopup.XPopup
import com.hjq.permissions.XXPermissions

/**
 * 统一图片/视频选择+裁剪模块。
 *
 * 封装：权限申请 → 选择来源弹窗 → PictureSelector 配置 → 结果输出。
 * 选择结果在 onActivityResult 中转发到 [handleResult] 后，通过 [resultLiveData] 输出。
 */
class MediaPicker() {
    /**
     * Written only by handleResult, after a result has passed all of its checks.
     */
    val resultLiveData = SingleLiveEvent<PickPhotoBean>()

    /**
     * 1 after the camera was opened and 2 after either gallery was opened; it stays -1 until the
     * first open, and the value is copied into the result bean.
     */
    var pickType: Int = -1
    /**
     * Caller value returned unchanged in the result, so the caller can tell which request produced
     * it.
     */
    var tag: Any? = null
    /**
     * Passed through untouched into the result bean, like tag.
     */
    var mode: Int = 0
    var enableCrop = false
    /**
     * A value of 1 selects single mode in every selector and any other value selects multiple
     * mode; it is also the selector's maximum count.
     */
    var maxSelectNum = 1
    /**
     * Each open method sets this just before launching, and handleResult clears it on a matching
     * OK result. A cancelled result or one with another request code leaves it true.
     */
    var awaitingResult = false
    /**
     * Each start method sets this before any open method reads it; it is an empty string when no
     * external cache directory is available.
     */
    private lateinit var outputPath: String

    /** 外部 onActivityResult 如需手动转发，调用此方法 */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results arriving while no pick from this object is pending are left for other handlers.
        if (!awaitingResult) return false
        // 909 为本类发起选择时使用的请求码
        if (requestCode != 909 || resultCode != Activity.RESULT_OK) return false
        // Cleared before parsing, so an empty or unusable result still uses up the pending
        // request.
        awaitingResult = false
        val result = PictureSelector.obtainMultipleResult(data)
        // A result is rejected when the list is empty or its first item has no file name, and in
        // that case nothing is posted.
        if (result == null || result.isEmpty() || result[0].fileName.isNullOrEmpty()) return false
        // The video flag comes from the first item's file name only. A mixed selection is
        // therefore labelled by whichever item comes first.
        resultLiveData.value = PickPhotoBean(pickType, result, tag, PictureMimeType.isUrlHasVideo(result[0].fileName), mode)
        return true
    }

    /** 从 Fragment 启动选择 */
    fun startFromFragment(
        fragment: Fragment,
        enableCrop: Boolean = false,
        tag: Any? = null,
        maxSelectNum: Int = 1,
        canCompress: Boolean = false,
        hasAll: Boolean = false,
        mode: Int = 0,
    ) {
        // The open methods read enableCrop and maxSelectNum later, when the selector is built, so
        // these must be stored before the dialog appears.
        this.mode = mode
        this.tag = tag
        this.enableCrop = enableCrop
        this.maxSelectNum = maxSelectNum
        outputPath = BaseApplication.getInstance().externalCacheDir?.absolutePath.orEmpty()
        // A fragment that is not attached has no context, so no dialog is shown and no pick
        // starts.
        fragment.context?.let {
            // Both the permission request and the selector are built from the fragment rather than
            // from its activity.
            showPickerChoice(it, permissionsFor(activity = null, fragment = fragment), createSelector(activity = null, fragment = fragment), canCompress, hasAll)
        }
    }

    /** 从 Activity 启动选择 */
    fun startFromActivity(
        activity: FragmentActivity,
        enableCrop: Boolean = false,
        tag: Any? = null,
        maxSelectNum: Int = 1,
        canCompress: Boolean = false,
        hasAll: Boolean = false,
        mode: Int = 0,
    ) {
        this.mode = mode
        this.tag = tag
        this.enableCrop = enableCrop
        this.maxSelectNum = maxSelectNum
        outputPath = BaseApplication.getInstance().externalCacheDir?.absolutePath.orEmpty()
        // Same flow as the fragment variant, with both helpers bound to the activity.
        showPickerChoice(activity, permissionsFor(activity = activity, fragment = null), createSelector(activity = activity, fragment = null), canCompress, hasAll)
    }

    /** 直接调用相册选择视频（上传入口） */
    fun showUploadDialog(activity: FragmentActivity) {
        // Only the output path is reset here. mode, tag, enableCrop and maxSelectNum keep the
        // values a previous start left, or their defaults.
        outputPath = activity.externalCacheDir?.absolutePath.orEmpty()
        UploadVideoDialog.launcher.show(activity) {
            // No denial callback is passed, so a refusal only shows the refused-permission dialog.
            requestStoragePermission(activity, permissionsFor(activity = activity, fragment = null), { openVideoGallery(createSelector(activity, null)) })
        }
    }

    /** 不弹来源弹窗，直接拍照或按 galleryType 打开图库（0 图片+视频，1 图片，其他为视频） */
    fun startDirect(activity: FragmentActivity, takePhoto: Boolean, galleryType: Int, cancelAction: () -> Unit) {
        outputPath = BaseApplication.getInstance().externalCacheDir?.absolutePath.orEmpty()
        val permissionRequest = permissionsFor(activity = activity, fragment = null)
        val selector = createSelector(activity = activity, fragment = null)
        if (takePhoto) {
            // The camera path also requires both storage permissions; cancelAction runs only on
            // denial.
            requestCamera(activity, permissionRequest, selector) { cancelAction() }
        } else {
            requestStoragePermission(activity, permissionRequest, {
                when (galleryType) {
                    // Type 0 opens images and videos with a 0-second video minimum, while type 1
                    // falls back to the 5 to 15 second defaults.
                    0 -> openGallery(selector, true, 0, 214748)
                    1 -> openGallery(selector)
                    else -> openVideoGallery(selector, 0, 214748)
                }
            }, { cancelAction() })
        }
    }

    /** 相机权限申请 */
    private fun requestCamera(host: Context, permissionRequest: XXPermissions, selector: PictureSelector, onDenied: (() -> Unit)? = null) {
        // All three permissions must be granted. If any is refused, onDenied runs first and then
        // the refusal dialog is shown.
        permissionRequest.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).requestPermissions { _, granted ->
            if (granted) openCamera(selector)
            else {
                onDenied?.invoke()
                BasePermissionRefusedDialog.show(host, R.string.request_take_photo_refuse_hint, R.mipmap.ic_take_pic_permission)
            }
        }
    }

    /** 读写文件权限申请 */
    private fun requestStoragePermission(
        host: Context,
        permissionRequest: XXPermissions,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
    ) {
        // Used by every gallery path, both from the dialogs and directly.
        permissionRequest.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).requestPermissions { _, granted ->
            if (granted) onGranted?.invoke()
            else {
                onDenied?.invoke()
                BasePermissionRefusedDialog.show(host, R.string.request_album_refuse_hint, R.mipmap.ic_file_permission)
            }
        }
    }

    /** 弹出选择来源弹窗 */
    private fun showPickerChoice(host: Context, permissionRequest: XXPermissions, selector: PictureSelector, canCompress: Boolean, hasAll: Boolean) {
        // canCompress chooses the custom portrait dialog; otherwise DialogManager's picker is
        // used, where index 0 means camera and any other index means album.
        if(canCompress){
            XPopup.Builder(host).asCustom(ProtraitPicDialog(host, onPhoto = {
                if (AudioController.instance.isCallActive) return@ProtraitPicDialog
                requestCamera(host, permissionRequest, selector)
            }, onAlbum = {
                requestStoragePermission(host, permissionRequest, { openGallery(selector, hasAll = hasAll) })
            })).show()
        }else{
            DialogManager.showPhotoPicker(host) { index ->
                if (index == 0) {
                    // During an active call the camera choice is ignored without feedback, so no
                    // permission request or camera launch happens.
                    if (AudioController.instance.isCallActive) return@showPhotoPicker
                    requestCamera(host, permissionRequest, selector)
                } else {
                    requestStoragePermission(host, permissionRequest, { openGallery(selector, hasAll = hasAll) })
                }
            }
        }
    }

    /** 打开图库 */
    private fun openGallery(selector: PictureSelector, hasAll: Boolean = false, minSecond: Int = 5, maxSecond: Int = 15) {
        // Marks the result as coming from the gallery.
        pickType = 2
        // Set before launching so that handleResult accepts the reply to this request.
        awaitingResult = true
        // hasAll allows every media type; otherwise only images are offered.
        selector.openGallery(if (hasAll) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .isCamera(false)
            .theme(R.style.picture_default_style_liaoya)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .run {
                // The run block only continues the builder chain. Picks made from the source
                // dialogs keep the 5 and 15 second video limits.
                setOutputCameraPath(outputPath)
                    .rotateEnabled(false)
                    .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .withAspectRatio(1, 1)
                    .isDragFrame(true)
                    .imageEngine(GlideEngine.create())
                    .maxSelectNum(maxSelectNum)
                    .videoMinSecond(minSecond)
                    .videoMaxSecond(maxSecond)
                    .isWithVideoImage(true)
                    .forResult(909)
            }
    }

    /** 打开视频图库 */
    private fun openVideoGallery(selector: PictureSelector, minSecond: Int = 5, maxSecond: Int = 15) {
        // Video-only counterpart of openGallery, using the same compression, crop and selection
        // settings.
        pickType = 2
        awaitingResult = true
        selector.openGallery(PictureMimeType.ofVideo())
            .isCamera(false)
            .theme(R.style.picture_default_style_liaoya)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .isGif(true)
            .run {
                setOutputCameraPath(outputPath)
                    .rotateEnabled(false)
                    .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                    .isSingleDirectReturn(true)
                    .withAspectRatio(1, 1)
                    .isDragFrame(true)
                    .imageEngine(GlideEngine.create())
                    .maxSelectNum(maxSelectNum)
                    .videoMinSecond(minSecond)
                    .videoMaxSecond(maxSecond)
                    .isWithVideoImage(true)
                    .forResult(909)
            }
    }

    /** 打开相机 */
    private fun openCamera(selector: PictureSelector) {
        // Camera capture is limited to images and marks the result as camera origin.
        pickType = 1
        awaitingResult = true
        selector.openCamera(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style_liaoya)
            .isCompress(true)
            .compressQuality(90)
            .minimumCompressSize(500)
            .isEnableCrop(enableCrop)
            .rotateEnabled(false)
            .selectionMode(if (maxSelectNum == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .imageEngine(GlideEngine.create())
            .maxSelectNum(maxSelectNum)
            .forResult(909)
    }

    /**
     * The activity takes precedence. When activity is null, fragment must be non-null or the !!
     * throws.
     */
    private fun permissionsFor(activity: FragmentActivity?, fragment: Fragment?): XXPermissions =
        if (activity != null) XXPermissions.with(activity) else XXPermissions.with(fragment!!)

    /**
     * Uses the same precedence as permissionsFor, so the selector and the permission request bind
     * to the same host.
     */
    private fun createSelector(activity: FragmentActivity?, fragment: Fragment?): PictureSelector =
        if (activity != null) PictureSelector.create(activity) else PictureSelector.create(fragment)
}
