/*
 * Real-name form with a name field and an ID number field. Both fields drive one check that sets
 * the submit button's checked state, and that state is also the gate for submitting. A successful
 * verification hands the same request object to the next verification page and closes this one. A
 * failure shows the server message under the fields.
 */
package com.melmeren.tk.mine.ui.certification.view

import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.base.BaseRepo
import app.mine.binding.ActivityCertificationBinding
import app.net.ApiClient
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.IdCardRequest
import router.RouteNavigator

/**
 * 实名认证（/user/realName，PhoneVerifyHelper.ensureRealName）：姓名与身份证号，POST /user/idcardVerify 通过后
 * 去真人认证（/user/realHeader，idCardVerify）
 */
@Route(path = "/user/realName")
class CertificationActivity : BaseActivity<ActivityCertificationBinding>() {

    private val repository by lazy { BaseRepo() }

    override fun createBinding() = ActivityCertificationBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
    }

    override fun initListener() {
        // 姓名和 18 位身份证号都填了才可提交
        val check = { _: Any? ->
            binding.ctvComplete.isChecked = !binding.etName.text.isNullOrBlank() && binding.etIdNum.text?.trim()?.length == 18
        }
        // One check serves both fields: it ignores the text passed in and reads both fields again.
        // A filled name plus an ID of 18 characters after trimming checks the button; 17
        // characters unchecks it.
        binding.etName.doAfterTextChanged(check)
        binding.etIdNum.doAfterTextChanged(check)
        binding.ctvComplete.nonDoubleClick {
            // The checked state is the only gate, so nothing is sent until the check passes.
            if (!binding.ctvComplete.isChecked) return@nonDoubleClick
            // Both values are trimmed as in the check, so surrounding spaces never reach the
            // request.
            val request = IdCardRequest(binding.etName.text.toString().trim(), binding.etIdNum.text.toString().trim(), 1)
            lifecycleScope.launch({ repository.request { ApiClient.userApi2.verifyIdCard(request) } }, {
                if (it.isSuccess) {
                    binding.tvIdErrorHint.visibility = View.GONE
                    // The request itself, not just its result, goes along as idCardVerify.
                    RouteNavigator.navigate("/user/realHeader") { postcard -> postcard.withParcelable("idCardVerify", request) }
                    finish()
                } else {
                    // The server message is shown as given, and the page stays open for another
                    // try.
                    binding.tvIdErrorHint.visibility = View.VISIBLE
                    binding.tvIdErrorHint.text = it.msg
                }
            })
        }
    }
}
