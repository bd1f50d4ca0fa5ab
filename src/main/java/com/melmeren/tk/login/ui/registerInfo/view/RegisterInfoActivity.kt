/*
 * Drives a post-login profile form where the user sets a nickname, an avatar, one of two modes
 * chosen with the male and female toggles, a birthday and an optional invite code, then submits
 * them through RegisterInfoViewModel. Prefill comes from the LoginResponse extra, and missing
 * values lead to viewModel.refreshState. Each nicknameState success supplies a random nickname
 * and, on the first load only, may supply a random avatar. A picked image is compressed and
 * uploaded on the IO dispatcher, and the upload callback feeds avatarValue or avatarReset, whose
 * observers set the avatar string that submit sends. Switching modes snapshots the current
 * nickname and avatar so refreshNicknameState can restore or blank them, and a successful userInfo
 * result hands the updated LoginResponse to LoginManager.
 */
package com.melmeren.tk.login.ui.registerInfo.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.login.binding.RegisterInfoBinding
import app.analytics.SensorsTracker
import app.bootstrap.DeviceInfoHelper
import app.ui.helper.requestPermissions
import app.user.CosUploader
import app.user.LoginManager
import app.util.ClickGuard
import app.util.StatusBarUtil
import app.util.TouchHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.google.gson.JsonParser
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.BasePermissionRefusedDialog
import com.melmeren.tk.common.dialog.BirthdayDialog
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.RandomNickname
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.login.R
import com.tencent.bugly.crashreport.CrashReport
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import image.AvatarLoader
import image.GlideEngine
import app.event.EventTracker
import log.Logger
import viewmodel.RegisterInfoViewModel
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

@Route(path = "/login/info")
class RegisterInfoActivity : BaseActivity<RegisterInfoBinding>(), View.OnClickListener {
    private val viewModel: RegisterInfoViewModel by viewModels()
    /**
     * Assigned to the nickname field's onNoClearViewClick in initListener, so tapping that icon
     * calls refreshState, the same call fillUserInfo makes when prefill data is missing.
     */
    private val clearAction: () -> Unit = { viewModel.refreshState() }

    private var randomNickname: RandomNickname? = null
    /**
     * Read from the INFO_KEY extra in initView. If the extra is absent it stays null, fillUserInfo
     * only calls refreshState, and a successful userInfo result is dropped.
     */
    private var loginResponse: LoginResponse? = null
    /**
     * Avatar value passed to submit. It is set from avatarValue or from a random avatar, and
     * cleared by avatarReset and by the mode 2 restore rules. While it is empty the submit view is
     * dimmed and the mode 2 check can refuse.
     */
    private var avatar = ""
    /**
     * Starts at 1, becomes 1 after maleCtv is tapped and 2 after femaleCtv. It selects the
     * nickname icon, the restore rules in refreshNicknameState and whether onClick validates
     * before submitting.
     */
    private var mode = 1
    private var nickname = ""
    private var birthday = ""
    /**
     * Loadable image path: the server avatar from fillUserInfo, the value emitted by
     * avatarSelected, or the cropped file from the picker.
     */
    private var avatarUrl = ""
    /**
     * The savedCustom pair is written when switching to mode 2 and the savedRandom pair when
     * switching to mode 1. Each copies the avatar and nickname text current at that click.
     */
    private var savedCustomNickname = ""
    private var savedCustomAvatar = ""
    private var savedRandomAvatar = ""
    private var savedRandomNickname = ""
    /**
     * Cleared by the first nicknameState success, so a random avatar is adopted at most once.
     */
    private var firstLoad = true
    /**
     * randomAvatar is the value sent on submit and randomAvatarFullPath the path used for display.
     * Both are set only on that first success.
     */
    private var randomAvatar = ""
    private var randomAvatarFullPath = ""

    override fun createBinding(): RegisterInfoBinding {
        return RegisterInfoBinding.inflate(layoutInflater)
    }

    /**
     * Asks OpenInstall for the install payload and, when its data string is non-empty, parses it
     * as a JSON object and copies its inviteCode into the field. A missing key or a payload that
     * is not a JSON object throws inside the try and is reported to CrashReport instead of
     * crashing the screen.
     */
    private fun requestInstallData() {
        OpenInstall.getInstall(object : AppInstallAdapter() {
            override fun onInstall(appData: AppData) {
                try {
                    Logger.log("OpenInstall", "getInstall : installData = " + appData)
                    val data = appData.data
                    if (data.isNotEmpty()) {
                        val obj = JsonParser.parseString(data).asJsonObject
                        val inviteCode = obj.get("inviteCode").asString
                        binding.inviteCodeEt.setText(inviteCode)
                    }
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Prefills from loginResponse. A server invite code wins, and install data is requested only
     * when the response has none. refreshState is called when either the avatar or the nickname is
     * missing. When the nicknameState observer then succeeds, it overwrites the prefilled nickname
     * text as well.
     */
    private fun fillUserInfo() {
        val loginResponse = this.loginResponse
        if (loginResponse == null) {
            viewModel.refreshState()
            return
        }

        loginResponse.nickname?.let {
            nickname = it
            binding.nicknameEt.setText(nickname)
        }

        if (!loginResponse.avatar.isNullOrEmpty()) {
            avatarUrl = loginResponse.avatar.toString()
            binding.portraitIv.loadImage(avatarUrl) {
                placeholder(R.drawable.shape_f1f1f1_8)
            }
            // Hands the server avatar to the view model; the avatarSelected observer uploads
            // whatever path it emits.
            viewModel.loadAvatar(this, avatarUrl)
        }

        if (loginResponse.inviteCode.isNullOrEmpty()) {
            requestInstallData()
        } else {
            binding.inviteCodeEt.setText(loginResponse.inviteCode)
        }

        if (loginResponse.avatar.isNullOrEmpty() || loginResponse.nickname.isNullOrEmpty()) {
            viewModel.refreshState()
        }
    }

    private fun openPictureSelector() {
        // Opens a single-image gallery with a camera option and a square crop. Request code 909
        // must match the check in onActivityResult, which reads the chosen file's compressPath.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .isCamera(true)
            .theme(R.style.picture_default_style_liaoya)
            .compress(true)
            .compressQuality(100)
            .minimumCompressSize(500)
            .enableCrop(true)
            .rotateEnabled(false)
            .isSingleDirectReturn(true)
            .withAspectRatio(1, 1)
            .isDragFrame(true)
            .loadImageEngine(GlideEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .forResult(909)
    }

    /**
     * Requests camera and both storage permissions together, and only a full grant opens the
     * picker. On refusal an explanatory dialog is shown unless DeviceInfoHelper's device check
     * returns true.
     */
    private fun checkCameraPermission() {
        (
            XXPermissions.with(this).permission(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ).requestPermissions { _, granted ->
            if (granted) {
                EventTracker.track(22)
                openPictureSelector()
            } else {
                EventTracker.track(21)
                if (!DeviceInfoHelper.isHuawei()) {
                    showPermissionDialog(
                        getString(R.string.refuse_up_photo_permission_hint),
                        R.mipmap.ic_take_pic_permission
                    )
                }
            }
        }
    }

    private fun submitRegister() {
        SensorsTracker.track("informationpage_okclick")
        // Sends the raw field text rather than the trimmed cached nickname, together with avatar,
        // mode as a string, birthday and the invite code text.
        viewModel.submit(binding.nicknameEt.text.toString(),avatar,mode.toString(),birthday,binding.inviteCodeEt.text.toString())
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultBirthday() {
        // The default is today's month and day thirty years back, written as yyyy-MM-dd.
        // Calendar.MONTH is zero-based, so index 2 becomes 3 and is written as "03", and day 5
        // becomes "05".
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR] - 30
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        birthday = year.toString() + "-" + (if (month < 10) "0$month" else month.toString()) +
                "-" + (if (day < 10) "0$day" else day.toString())
        binding.birthdayTv.text = birthday
    }

    @SuppressLint("SetTextI18n")
    private fun showBirthdayPicker() {
        // The dialog is seeded with the text currently shown, so it opens on the last chosen or
        // default date. The callback month is used directly, e.g. 7 becomes "07", so it must be
        // 1-based to match the shape setDefaultBirthday writes.
        XPopup.Builder(this)
            .asCustom(
                BirthdayDialog(
                    this,
                    binding.birthdayTv.text.toString().trim(),
                    { year, month, day ->
                        val monthStr = String.format("%02d", month)
                        val dayStr = String.format("%02d", day)
                        birthday = "$year-$monthStr-$dayStr"
                        binding.birthdayTv.text = birthday
                        SensorsTracker.trackImprovePersonalData("生日选择", birthday)
                        refreshSubmitState()
                    }
                )
            ).show()
    }

    private fun showPermissionDialog(hint: String, res: Int) {
        XPopup.Builder(this).asCustom(BasePermissionRefusedDialog(this, hint, res))
            .show()
    }

    /**
     * Called right after a mode change. In mode 1, the text saved when leaving mode 1 comes back
     * only if the field was empty at the switch. The picture is restored only if avatar was empty
     * at the switch, preferring the random avatar, then avatarUrl, then the placeholder, and only
     * the random case also reassigns avatar.
     */
    private fun refreshNicknameState() {
        if (mode == 1) {
            binding.nicknameEt.setClearIcon(R.mipmap.ic_random_new, 1)
            if (savedRandomNickname.isEmpty()) {
                nickname = savedCustomNickname
                binding.nicknameEt.setText(savedCustomNickname)
                binding.nicknameEt.setSelection(savedCustomNickname.length)
            }
            if (savedRandomAvatar.isEmpty()) {
                if (null != randomNickname) {
                    avatar = randomAvatar
                    binding.portraitIv.loadImage(randomAvatarFullPath) {
                        placeholder(R.drawable.shape_f1f1f1_8)
                    }
                } else if (avatarUrl.isNotEmpty()) {
                    binding.portraitIv.loadImage(avatarUrl) {
                        placeholder(R.drawable.shape_f1f1f1_8)
                    }
                } else {
                    binding.portraitIv.setImageResource(R.mipmap.ic_portrait_bg)
                }

            }
        } else {
            binding.nicknameEt.setClearIcon(R.mipmap.ic_clear, 0)
            // Blanks the field when the text carried over from mode 1 is still the random
            // suggestion, e.g. suggestion "A" left unedited; an edited name is kept.
            if (savedCustomNickname == randomNickname?.nickname) {
                binding.nicknameEt.setText("")
            }
            // The avatar is dropped when it was the random one or when no server or picked image
            // path exists.
            if (savedCustomAvatar == randomNickname?.avatar || avatarUrl.isEmpty()) {
                avatar = ""
                binding.portraitIv.setImageResource(R.mipmap.ic_portrait_bg)
            }
        }
    }

    /**
     * Dims the submit view to half opacity unless both the nickname text and the avatar value are
     * non-empty. It only changes alpha and never disables clicks, so onClick still runs for a
     * dimmed view.
     */
    private fun refreshSubmitState() {
        if (binding.nicknameEt.text.toString().isNotEmpty()
            && avatar.isNotEmpty()
        ) {
            if (mode == 1) {
                binding.loginCtv.alpha = 1.0f
            } else {
                binding.loginCtv.alpha = 1.0f
            }
        } else {
            binding.loginCtv.alpha = 0.5f
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Lets TouchHandler act on every touch before normal dispatch; the dispatch result is
        // returned unchanged.
        TouchHandler.handle(this)
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        SensorsTracker.track("informationpage_exposure")
        // Must run before fillUserInfo, which reads this field.
        loginResponse = intent.getParcelableExtra("INFO_KEY")

        binding.nicknameEt.setClearIcon(R.mipmap.ic_random_new, 1)

        binding.titleBar.initStyle()
        // Seeds birthday, which nothing else sets until the picker returns.
        setDefaultBirthday()
        fillUserInfo()

        binding.portraitIv.setOnClickListener(this)
        binding.maleCtv.setOnClickListener(this)
        binding.femaleCtv.setOnClickListener(this)
        binding.birthdayTv.setOnClickListener(this)
        binding.loginCtv.setOnClickListener(this)
        binding.clearInviteCodeIv.setOnClickListener(this)
        binding.portraitAddIv.setOnClickListener(this)
    }

    override fun trackPageShow() {
        EventTracker.track(19)
    }

    override fun initListener() {
        binding.nicknameEt.onNoClearViewClick = clearAction
        binding.nicknameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Caches the trimmed text, but submit and validation read the raw field text, so
            // spaces count there.
            override fun afterTextChanged(s: Editable?) {
                nickname = s.toString().trim()
                refreshSubmitState()
            }
        })

        //监听邀请码编辑框
        binding.inviteCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // The clear button and the bold face both follow whether the trimmed code is
            // non-empty.
            override fun afterTextChanged(s: Editable?) {
                binding.clearInviteCodeIv.visibility =
                    if (s.toString().trim().isNotEmpty()
                    ) View.VISIBLE else View.GONE
                binding.inviteCodeEt.typeface =
                    if (s.toString().trim().isNotEmpty())
                        Typeface.DEFAULT_BOLD else Typeface.DEFAULT

                refreshSubmitState()
            }
        })

        // Each success replaces the nickname text, which also fires the nickname watcher. Only the
        // first success may set the avatar, and only when the login response has no avatar or is
        // null.
        viewModel.nicknameState.observeState(this) {
            onSuccess  {
                randomNickname = it
                if (firstLoad){
                    firstLoad = false
                    if (loginResponse?.avatar.isNullOrEmpty()) {
                        randomAvatar = it.avatar
                        randomAvatarFullPath = it.fullPathAvatar
                        avatar = it.avatar
                        binding.portraitIv.loadImage(it.fullPathAvatar) {
                            placeholder(R.drawable.shape_f1f1f1_8)
                        }
                    }
                }
                nickname = it.nickname
                binding.nicknameEt.setText(nickname)
                refreshSubmitState()
            }
        }

        // Uploads the emitted path from the IO dispatcher. An empty upload result goes to
        // avatarReset and anything else to avatarValue.
        viewModel.avatarSelected.observe(this) {
            avatarUrl = it
            lifecycleScope.launch(Dispatchers.IO) {
                CosUploader.uploadWithCallback(
                    this@RegisterInfoActivity, "avatar", avatarUrl
                ) {
                    if (it.isEmpty()) {
                        viewModel.avatarReset.value = it
                    } else {
                        viewModel.avatarValue.value = it
                    }
                }
            }
        }

        // Only clears avatar; the submit alpha is not recomputed here.
        viewModel.avatarReset.observe(this) {
            avatar = ""
        }

        viewModel.avatarValue.observe(this) {
            avatar = it
            refreshSubmitState()
        }

        // On success, stores the returned base info on the original response, sets isnew to 0 and
        // passes the response to LoginManager; nothing happens when loginResponse is null. Only
        // the two view error codes produce a toast, and other codes are ignored.
        viewModel.userInfo.observeState(this) {
            onSuccess  {
                loginResponse?.apply {
                    this.baseInfo = it
                    this.isnew = 0
                    LoginManager.handleLoginResponse(this@RegisterInfoActivity, this, true)
                }
            }
            onError { code, msg ->
                when (code) {
                    HttpError.VIEW_ERROR.code -> {
                        AppToast.show(msg)
                    }
                    HttpError.VIEW_INPUT_ERROR.code -> {
                        AppToast.show(msg)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                val list = PictureSelector.obtainMultipleResult(data)
                if (!list.isNullOrEmpty()) {
                    // Shows the cropped file at once, before compression and upload finish.
                    avatarUrl = list[0].compressPath
                    AvatarLoader.loadDefault(binding.portraitIv, avatarUrl)

                    lifecycleScope.launch(Dispatchers.IO) {
                        // Shrinks the image on the IO dispatcher to at most 1280 by 1280 pixels as
                        // JPEG at quality 80, aiming for at most 2097152 bytes (2 MiB).
                        val compressedImageFile = Compressor.compress(this@RegisterInfoActivity, File(avatarUrl)) {
                            resolution(1280, 1280)
                            quality(80)
                            format(Bitmap.CompressFormat.JPEG)
                            size(2097152)
                        }
                        // Same result split as the avatarSelected observer, plus event 23 on
                        // success.
                        CosUploader.uploadWithCallback(
                            this@RegisterInfoActivity, "avatar", compressedImageFile.toString()
                        ) {
                            if (it.isEmpty()) {
                                viewModel.avatarReset.value = it
                            } else {
                                EventTracker.track(23)
                                viewModel.avatarValue.value = it
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // Drops rapid repeated taps on every clickable view.
        if (ClickGuard.isFastClick()) return
        if (view == binding.portraitIv || view == binding.portraitAddIv) {
            EventTracker.track(20)
            checkCameraPermission()
        } else if (view == binding.maleCtv) {
            // Each toggle acts only on a real change. It snapshots the outgoing avatar and
            // nickname, then restores them through refreshNicknameState, and the alpha set here is
            // overwritten by the refreshSubmitState that follows.
            if (mode != 1) {
                binding.loginCtv.alpha = 1.0f
                binding.maleCtv.isChecked = true
                binding.maleCtv.typeface = Typeface.DEFAULT_BOLD
                binding.femaleCtv.typeface = Typeface.DEFAULT
                binding.femaleCtv.isChecked = false
                mode = 1
                savedRandomAvatar = avatar
                savedRandomNickname = binding.nicknameEt.text.toString()
                refreshNicknameState()
                refreshSubmitState()
            }
        } else if (view == binding.femaleCtv) {
            if (mode != 2) {
                binding.loginCtv.alpha = 0.5f
                binding.maleCtv.isChecked = false
                binding.maleCtv.typeface = Typeface.DEFAULT
                binding.femaleCtv.typeface = Typeface.DEFAULT_BOLD
                binding.femaleCtv.isChecked = true
                mode = 2
                savedCustomAvatar = avatar
                savedCustomNickname = binding.nicknameEt.text.toString()
                refreshNicknameState()
                refreshSubmitState()
            }
        } else if (view == binding.birthdayTv) {
            showBirthdayPicker()
        } else if (view == binding.clearInviteCodeIv) {
            binding.inviteCodeEt.setText("")
            refreshSubmitState()
        } else if (view == binding.loginCtv) {
            EventTracker.track(26)
            // Mode 2 checks the avatar, the nickname and then the birthday, and stops at the first
            // empty one with a toast. The avatar check is skipped when the device check returns
            // true, and mode 1 submits without any of these checks.
            if (mode == 2) {
                if (!DeviceInfoHelper.isHuawei() && avatar.isEmpty()) {
                    AppToast.show("未上传头像")
                    return
                }
                if (binding.nicknameEt.text.toString().isEmpty()) {
                    AppToast.show("未填写昵称")
                    return
                }
                if (birthday.isEmpty()) {
                    AppToast.show("未选择生日")
                    return
                }
                submitRegister()
            } else {
                submitRegister()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyTransparent(window.decorView)
    }

    /**
     * Empty and does not call super, so the system back press does not leave this screen.
     */
    override fun onBackPressed() {}
}
