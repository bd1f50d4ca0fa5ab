/*
 * Verified-identity page. The avatar comes from the session's user info at once, while the name
 * and ID come later from TellerBindViewModel. initData starts the load, and the observer
 * registered in initListener writes the two values when the server returns them.
 */
package com.melmeren.tk.mine.ui.certification.view

import androidx.activity.viewModels
import app.mine.binding.ActivityCompleteCertificationBinding
import app.user.AppSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.loadImage
import viewmodel.TellerBindViewModel

/**
 * 已实名（/mine/completeCertification，PhoneVerifyHelper.ensureRealName）：头像与打码的姓名、身份证号（GET /user/getHideRealInfo）
 */
@Route(path = "/mine/completeCertification")
class CompleteCertificationActivity : BaseActivity<ActivityCompleteCertificationBinding>() {

    private val viewModel by viewModels<TellerBindViewModel>()

    override fun createBinding() = ActivityCompleteCertificationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
        binding.certificationTv.text = getString(com.melmeren.tk.mine.R.string.verified)
        binding.avatar.loadImage(AppSession.instance.userInfo?.avatar)
    }

    override fun initData() {
        viewModel.loadTrueName()
    }

    override fun initListener() {
        // Only success is handled; on failure both fields keep their layout text.
        viewModel.trueNameState.observeState(this) {
            onSuccess {
                // Values are shown exactly as returned, with no masking done here.
                binding.nameTv.text = it.trueName
                binding.idNumTv.text = it.idNumber
            }
        }
    }
}
