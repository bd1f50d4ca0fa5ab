/*
 * Runs a consent screen that leads into Alipay ZIM face verification, in one of two modes chosen
 * by whether an IdCardRequest extra was passed. Tapping agree disables the button, asks for camera
 * permission, gathers ZIM meta info and requests a verify token from the view model. That token
 * then starts the ZIM SDK. Without an ID card request, the SDK result is routed to a result page.
 * With one, the result goes back to the view model, whose verifyResult stores the ID card fields,
 * sets the activity result and finishes. A NOT_HUMAN token failure opens the media picker, uploads
 * a new avatar and retries.
 */
package com.melmeren.tk.mine.ui.avatarcertificate.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.gyf.immersionbar.ImmersionBar
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.IdCardRequest
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import app.event.EventTracker
import kotlinx.coroutines.MainScope
import log.Logger
import logging.AppLogger
import logging.LogCategory
import app.mine.binding.AuthorizationAgreeBinding
import com.hjq.permissions.XXPermissions
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import app.ui.helper.launch
import app.ui.helper.requestPermissions
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.AudioCallNotifier
import app.user.CallNotificationManager
import app.user.CosUploader
import app.user.LoginManager
import app.user.MediaPicker
import app.user.UserRepository
import app.util.ScreenUtils
import app.util.SettingsLauncher
import mine.avatarcertificate.AvatarCertificateViewModel

@Route(path = "/user/realHeader")
class AuthorizationAgreeActivity : BaseActivity<AuthorizationAgreeBinding>() {
    /**
     * Used only by imLogin to fetch the IM signature.
     */
    private val imRepository by lazy { UserRepository() }
    private val viewModel by viewModels<AvatarCertificateViewModel>()
    private val picker by lazy { MediaPicker() }
    /**
     * Being null or non-null is what switches every mode-dependent branch below, including the
     * title, the token type and how the SDK callback is handled.
     */
    private val idCardRequest by lazy {
        intent.getParcelableExtra<IdCardRequest?>("idCardVerify")
    }
    /**
     * Set when agree is tapped, so startFaceVerify can log how many milliseconds passed before the
     * token arrived.
     */
    private var clickTime = 0L

    override fun createBinding(): AuthorizationAgreeBinding {
        return AuthorizationAgreeBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        binding.titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        // 如果有身份证请求参数，更改标题、图片和提示文字
        idCardRequest?.let {
            binding.apply {
                titleBar.setTitle("实名认证授权")
                avatar.setImageResource(R.mipmap.ic_auth_head_2)
                contentText.setText(R.string.auth_tip_2)
            }
        }
    }

    override fun initData() {}

    override fun initListener() {
        binding.agreeText.nonDoubleClick {
            // Disabled for the whole attempt and re-enabled only on token failure, token error or
            // camera denial.
            binding.agreeText.isEnabled = false
            clickTime = System.currentTimeMillis()
            requestCameraPermission()
        }
        viewModel.verifyToken.observeState(this) {
            onSuccess { data ->
                startFaceVerify(data)
            }
            // Every failure re-enables agree; NOT_HUMAN also opens the picker with compression so
            // the user can replace the avatar.
            onFailed { code, msg ->
                if (code == HttpError.NOT_HUMAN.code) {
                    // 非真人头像，让用户重新选择头像
                    picker.startFromActivity(this@AuthorizationAgreeActivity, true, canCompress = true)
                }
                binding.agreeText.isEnabled = true
            }
            onError {
                binding.agreeText.isEnabled = true
            }
        }
        picker.resultLiveData.observe(this) {
            // Only the first picked item's compressed path is uploaded under the "avatar" key, and
            // the upload result is passed on to setAvatar.
            val path = it.list[0].compressPath
            CosUploader.uploadWithCallback(this, "avatar", path) {
                viewModel.setAvatar(it)
            }
        }
        viewModel.avatarResult.observeState(this) {
            onSuccess {
                com.melmeren.tk.common.util.AppToast.show("头像更换成功")
                // Requesting permission again requests a fresh token, so verification resumes
                // automatically after the avatar change.
                requestCameraPermission()
            }
        }
        viewModel.verifyResult.observeState(this) {
            onSuccess {
                // Acts only in ID card mode: it marks idCardState as 1, copies the name and number
                // from the request, and persists the user info.
                idCardRequest?.let {
                    com.melmeren.tk.common.util.AppToast.show("实名认证已通过")
                    AppSession.instance.userInfo?.apply {
                        idCardState = 1
                        idCardName = it.name
                        idCardNumber = it.idNumber
                        AppSession.instance.saveUserInfo()
                    }
                }
            }
            onResult { response ->
                if (!response.isSuccess && !response.msg.isNullOrEmpty()) AppToast.show(response.msg ?: "")
                // In ID card mode the caller gets RESULT_OK or RESULT_CANCELED; after a success, a
                // non-male user also logs into IM as themselves.
                idCardRequest?.let {
                    setResult(if (response.isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                    if (response.isSuccess && AppSession.instance.isMale.not()) {
                        imLogin(isMyself = true)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the picker can publish it to resultLiveData.
        picker.handleResult(requestCode, resultCode, data)
    }

    private fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .requestPermissions({ _, allGranted ->
                if (allGranted) {
                    val verifyData = ZIMFacade.getMetaInfos(this)
                    // The token type is 0 for plain verification and 1 when an ID card request is
                    // present.
                    viewModel.realPeopleVerifyToken(if (idCardRequest==null) 0 else 1, verifyData)
                } else {
                    binding.agreeText.isEnabled = true
                    val tip = getString(R.string.request_camera_refuse_hint)
                    showPermissionRefusedDialog(tip, R.mipmap.ic_take_pic_permission)
                }
            })
    }

    private fun showPermissionRefusedDialog(tip: String, iconRes: Int) {
        XPopup.Builder(this)
            .asCustom(BasePermissionRefusedDialog(this, tip, iconRes, onConfirm = {
                SettingsLauncher.openAppSettings(this)
            }))
            .show()
    }

    private fun startFaceVerify(data: RealPeopleVerifyTokenResponse) {
        Logger.log("time", "${System.currentTimeMillis() - clickTime}")
        // The flag set here is cleared in onDestroy. Call notifications tied to this activity are
        // dismissed before the SDK screen opens.
        AppSession.instance.isChatVisible = true
        AudioCallNotifier.dismissForActivity(this)
        CallNotificationManager.dismissForActivity(this)
        ZIMFacadeBuilder.create(this).verify(data.certifyId, false, null, object : ZIMCallback {
            override fun response(p0: ZIMResponse?): Boolean {
                // In ID card mode the SDK code is ignored: the certifyId is sent for a server-side
                // result with type 1, and the activity stays open until verifyResult finishes it.
                if (idCardRequest != null) {
                    viewModel.realPeopleVerifyResult(data.certifyId, 1)
                } else {
                    // Otherwise, code 1000 sets auditState to 1 and any other code, including a
                    // null response, sets it to 0. Both cases finish and open the result route
                    // with the same data.
                    if (p0?.code == 1000) {
                        finish()
                        // 认证成功，进入结果页面
                        data.auditState = 1
                        RouteNavigator.navigate("/authorization/result", data)
                    } else {
                        finish()
                        data.auditState = 0
                        RouteNavigator.navigate("/authorization/result", data)
                    }
                }
                return true
            }
        })
    }

    override fun onDestroy() {
        // Cleared before super so the flag never outlives this screen.
        AppSession.instance.isChatVisible = false
        super.onDestroy()
    }

    private fun imLogin(isMyself: Boolean = false) {
        // When the IM signature response has data, the sign is saved (empty if null) and IM login
        // runs with isMyself also controlling registration and the socket. A failed response is
        // tracked with its code.
        MainScope().launch({ imRepository.requestImSig() }, {
            if (it.data != null) {
                LoginManager.saveImSig(it.data?.sign ?: "")
                BaseApplication.instance.loginIm(isMyself = isMyself, register = isMyself, connectSocket = isMyself)
            }
            AppLogger.log(LogCategory.chat, "Im_Sign_res:${it.code}}")
            if (!it.isSuccess) {
                EventTracker.track(34, "login${it.code}", "1")
            }
        })
    }
}
