/*
 * Account cancellation screen. The button only opens a confirm dialog, and only confirming sends
 * the cancel request through BaseRepo. On success the app logs out of IM; on failure it shows the
 * server message and the page stays open.
 */
package com.melmeren.tk.mine.ui.cancel

import androidx.lifecycle.lifecycleScope
import app.base.BaseRepo
import app.mine.binding.ActivityCancelAccountBinding
import app.net.ApiClient
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import app.user.LoginManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.util.AppToast

/**
 * 注销账号（/cancel/account，账号绑定页）：确认后 POST /user/accountCancel，成功即退出登录回到登录封面
 */
@Route(path = "/cancel/account")
class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding>() {

    private val repository by lazy { BaseRepo() }

    override fun createBinding() = ActivityCancelAccountBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("注销账号")
        binding.titleBar.setIvBackClick { finish() }
        binding.tvContent.text = "注销后账号将无法登录，资料、余额与聊天记录都将清除且不可恢复。"
        binding.ctvCancelAccount.text = "申请注销"
    }

    override fun initListener() {
        // The request itself starts only from the dialog's confirm action, never from the button
        // directly.
        binding.ctvCancelAccount.nonDoubleClick {
            BaseDialog.create(this, "注销账号", "确定注销当前账号吗？", "取消", "确定注销", onConfirm = {
                lifecycleScope.launch({ repository.request { ApiClient.userApi2.cancelAccount() } }, {
                    if (it.isSuccess) LoginManager.logoutIm() else AppToast.show(it.msg)
                })
            })
        }
    }
}
