/*
 * Shows the outcome of a real-person avatar check and, on failure, runs a retry chain that ends in
 * face verification. initView reads the verify response from the intent and draws success or
 * failure. On failure the sure button opens the media picker. The picked image is uploaded, then
 * viewModel.setAvatar runs, and its success asks for the camera permission. Granting it requests a
 * verify token, and that token drives the face SDK, whose callback asks the server for the result.
 * A successful result sets authPassed and redraws the success state. verifyResponse and
 * AppSession.instance.isCallVisible are shared across these steps.
 */
package com.melmeren.tk.mine.ui.avatarcertificate.view

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import com.melmeren.tk.common.util.AppToast

import com.melmeren.tk.mine.R

import app.user.AppNavigator
import app.user.AppRouter
import app.user.AudioCallNotifier
import app.user.CallNotificationManager
import app.user.CosUploader
import app.user.LoginManager
import app.user.MediaPicker
import app.user.AppSession
import app.user.UserRepository
import app.mine.binding.AuthorizationResultBinding
import app.ui.helper.getContextColor
import app.ui.helper.launch
import app.ui.helper.numberToDimen
import app.ui.helper.requestPermissions
import app.ui.helper.nonDoubleClick
import logging.AppLogger
import logging.LogCategory
import com.hjq.permissions.XXPermissions
import app.event.EventTracker
import com.lxj.xpopup.XPopup
import app.util.SettingsLauncher
import mine.avatarcertificate.AvatarCertificateViewModel

@Route(path = "/authorization/result")
class AuthorizationResultActivity : BaseActivity<AuthorizationResultBinding>() {
    /**
     * Latest token and audit state. Its auditState decides both the drawn view and what the sure
     * button does, and it is replaced whenever a new token arrives.
     */
    var verifyResponse: RealPeopleVerifyTokenResponse? = null
    /**
     * Set only by a successful verifyResult; once true, back press finishes without the give-up
     * dialog.
     */
    var authPassed: Boolean = false

    private val userRepository: UserRepository by lazy { UserRepository() }

    override fun createBinding(): AuthorizationResultBinding {
        return AuthorizationResultBinding.inflate(layoutInflater)
    }

    val viewModel:AvatarCertificateViewModel by viewModels()

    val mediaPicker: MediaPicker by lazy { MediaPicker() }

    /**
     * Marks a call-like session as visible and dismisses call notifications before handing control
     * to the face SDK with the certifyId. Whatever response code the SDK returns, the callback
     * queries the server result for the certifyId held in verifyResponse. The verifyToken observer
     * assigns that field to this same token just before calling here.
     */
    private fun startFaceVerify(userInfo: RealPeopleVerifyTokenResponse) {
        // Reset to false in onDestroy, so it stays true for the whole life of this screen once
        // verification starts.
        AppSession.instance.isCallVisible = true
        AudioCallNotifier.dismissForActivity(this)
        CallNotificationManager.dismissForActivity(this)
        val zimFacade: ZIMFacade =
            ZIMFacadeBuilder.create(this)
        //启动云端身份验证
        zimFacade.verify(userInfo.certifyId, true, null, object : ZIMCallback {
            override fun response(response: ZIMResponse?): Boolean {
                if (response != null && response.code == 1000) {
                    verifyResponse?.certifyId?.let {
                        viewModel.realPeopleVerifyResult(it)
                    }
                } else {
                    verifyResponse?.certifyId?.let {
                        viewModel.realPeopleVerifyResult(it)
                    }
                }
                return true
            }
        })
    }

    /**
     * Fetches the IM signature and stores it, or an empty string when sign is null. It then logs
     * into IM with the flag passed in three positions. Any non-success response is also tracked
     * with "login" plus its code.
     */
    fun imLogin(isMustShowViolationRules: Boolean = false) {
        lifecycleScope.launch(
            requestBlock = {
                userRepository.requestImSig()
            },
            resultCallback = {
                if (it.data != null) {
                    LoginManager.saveImSig(it.data?.sign ?: "")
                    BaseApplication.instance.loginIm(
                        isMustShowViolationRules,
                        null,
                        isMustShowViolationRules,
                        isMustShowViolationRules
                    )
                }
                AppLogger.log(LogCategory.chat, "Im_Sign_res:" + it.code + "}")
                if (!it.isSuccess) {
                    EventTracker.track(34, "login" + it.code, "1")
                }
            })
    }

    /**
     * 请求相机权限
     */
    private fun requestCameraPermission() {
        // Only a full grant continues: SDK meta info is collected and sent with the token request.
        // A refusal shows a dialog that can open the system settings.
        val permissionRequest = XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
        permissionRequest.requestPermissions(action = { _, allGranted ->
            if (allGranted) {
                val metaInfos = ZIMFacade.getMetaInfos(this)
                viewModel.realPeopleVerifyToken(0, metaInfos)
            } else {
                showRefusedDialog(
                    getString(R.string.request_camera_refuse_hint),
                    R.mipmap.ic_take_pic_permission
                )
            }
        })
    }

    /**
     * Only auditState 1 counts as success; any other value, or a null verifyResponse, draws the
     * failure state. Both branches also write avatarStatus onto the session user.
     */
    private fun updateAuthResultView() {
        if (verifyResponse?.auditState == 1) {
            AppSession.instance.userInfo?.avatarStatus = 1
            binding.run {
                titleBar.setTitle(getString(R.string.auth_face_success))
                realAvatarText.visibility = View.VISIBLE
                authSuccessText.visibility = View.VISIBLE
                sureText.text = getString(R.string.auth_success_goto_make_friend)
                changeAvatarText.visibility = View.GONE
                changeAvatarHintText.visibility = View.GONE
            }
        } else {
            AppSession.instance.userInfo?.avatarStatus = 0
            binding.run {
                titleBar.setTitle(getString(R.string.auth_face_failed))
                showPrivilegeHint()
            }
        }
    }

    fun showPrivilegeHint() {
        val longString = getString(R.string.change_avatar_privilege_hint)

        // The clickable span starts at this phrase and spans four characters, its length, so only
        // that phrase opens customer service.
        val index = longString.indexOf("联系客服")
        binding.changeAvatarHintText.text = SpannableStringBuilder(longString).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppNavigator.openCustomerService("认证失败")
                }

                // Underlined, 17-unit bold text in a fixed color marks the phrase as a link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.textSize = 17.numberToDimen().toFloat()
                    ds.color = this@AuthorizationResultActivity.getContextColor(R.color.color_007AFF)
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
            }, index, index+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without a link movement method, ClickableSpan never receives taps.
        binding.changeAvatarHintText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showRefusedDialog(title: String, @DrawableRes resId: Int) {
        XPopup.Builder(this)
            .asCustom(
                BasePermissionRefusedDialog(
                    this,
                    title,
                    resId
                ) { //跳转系统权限设置
                    SettingsLauncher.openAppSettings(this)
                })
            .show()
    }

    /**
     * Passed users go to the home page; everyone else picks a new avatar, cropped and compressed,
     * which starts the re-verification chain.
     */
    private fun onSureClicked(view: View) {
        if (verifyResponse?.auditState == 1) {
            AppRouter.openHomePage(12)
        } else {
            mediaPicker.startFromActivity(this, canCompress = true, enableCrop = true)
        }
    }

    override fun initView() {
        // With no "INFO_KEY" extra, verifyResponse stays null and the failure view is drawn.
        verifyResponse = intent.getParcelableExtra("INFO_KEY")
        binding.avatar.loadImage(AppSession.instance.userInfo?.avatar)
        updateAuthResultView()
    }

    /**
     * Re-queries the server result for the stored certifyId without running face verification
     * again.
     */
    fun onRetry() {
        verifyResponse?.certifyId?.let {
            viewModel.realPeopleVerifyResult(it)
        }
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { onBackPressed() }
        binding.sureText.nonDoubleClick {
            onSureClicked(it)
        }
        // Success also sets auditState to 1 on the stored response, so the sure button switches to
        // opening the home page.
        viewModel.verifyResult.observeState(this) {
            onSuccess {
                authPassed = true
                verifyResponse?.auditState = 1
                updateAuthResultView()
            }
        }
        // The avatar must be saved before verification, so the camera request, and from it the
        // token and face check, only starts after the upload succeeds.
        viewModel.avatarResult.observeState(this) {
            onSuccess {
                AppToast.show("头像更换成功")
                requestCameraPermission()
            }
        }
        // The response is stored before startFaceVerify so the SDK callback reads the right
        // certifyId.
        viewModel.verifyToken.observeState(this) {
            onSuccess {
                verifyResponse = it
                startFaceVerify(it)
            }
            // NOT_HUMAN sends the user straight back to the picker to choose another avatar; other
            // errors are not handled here.
            onError { code, msg ->
                if (code == HttpError.NOT_HUMAN.code) {
                    mediaPicker.startFromActivity(
                        this@AuthorizationResultActivity, canCompress = true, enableCrop = true
                    )
                }
            }
        }

        // Only the first selected item is used: its compressed path is previewed at once and
        // uploaded, and the returned URL is saved through setAvatar.
        mediaPicker.resultLiveData.observe(this) { selected ->
            binding.avatar.loadImage(selected.list[0].compressPath)
            CosUploader.uploadWithCallback(
                this, "avatar", selected.list[0].compressPath
            ) { cosUrl ->
                viewModel.setAvatar(cosUrl)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets MediaPicker turn the picker's result into a resultLiveData emission.
        mediaPicker.handleResult(requestCode, resultCode, data)
    }

    /**
     * Before a pass, back press asks for confirmation: quitting finishes the screen and the other
     * button keeps the user here.
     */
    override fun onBackPressed() {
        if (authPassed) {
            finish()
        } else {
            // The quit button finishes the activity, and "I want the privilege" keeps the user on
            // this screen.
            BaseDialog.create(this, "", getString(R.string.give_up_privilege_hint), getString(R.string.quit),
                getString(R.string.i_want_privilege), onCancel = {
                    finish()
                }, onConfirm = {})
        }
    }

    override fun onDestroy() {
        // Cleared before super so the session no longer reports this screen as call-visible.
        AppSession.instance.isCallVisible = false
        super.onDestroy()
    }
}
