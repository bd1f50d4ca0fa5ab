/*
 * Shows and toggles a teen-restricted mode whose on/off state lives in AppSession. onStart reads
 * that state each time the screen becomes visible and sets the status label, button text and
 * title-bar back icon to match. The click listener opens a confirmation dialog, and its callback
 * flips the session state and updates the same three views. While the mode is on, leaving the
 * screen is blocked twice: the back icon is hidden and the system back press is ignored.
 */
package com.melmeren.tk.mine.ui.teenager.view

import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import app.mine.binding.ActivityTeenagerModeBinding
import app.ui.helper.getContextString
import app.ui.helper.nonDoubleClick
import app.user.AppSession

@Route(path = "/mine/teenagerMode")
class TeenagerModeActivity : BaseActivity<ActivityTeenagerModeBinding>() {
    override fun createBinding(): ActivityTeenagerModeBinding {
        return ActivityTeenagerModeBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ctvComplete.nonDoubleClick {
            // Turning the mode on is refused with a toast when it is off and isPushEnabled is
            // true; switching it off is never blocked by the push flag.
            if (!AppSession.instance.isTeenState && AppSession.instance.isPushEnabled) {
                AppToast.show(getContextString(R.string.not_allow_teenager_on_hint))
            } else {
                if (AppSession.instance.isTeenState) {
                    // The callback mirrors the "off" branch of onStart and also clears the session
                    // flag, so the views and the session stay in step.
                    CloseTeenagerDialog.show(this@TeenagerModeActivity) {
                        binding.tvTeenagerStatus.text = getContextString(R.string.teenager_off)
                        binding.ctvComplete.text = getContextString(R.string.open)
                        AppSession.instance.clearTeenState()
                        binding.titleBar.showIvBack()
                    }
                } else {
                    OpenTeenagerDialog.show(this@TeenagerModeActivity) {
                        binding.tvTeenagerStatus.text = getContextString(R.string.teenager_on)
                        binding.ctvComplete.text = getContextString(R.string.close)
                        AppSession.instance.enableTeenState()
                        binding.titleBar.hideIvBack()
                    }
                }
            }
        }
    }

    /**
     * While the mode is on, back presses are swallowed, so the user can only leave after switching
     * the mode off.
     */
    override fun onBackPressed() {
        if (!AppSession.instance.isTeenState) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        if (AppSession.instance.isTeenState) {
            binding.tvTeenagerStatus.text = getContextString(R.string.teenager_on)
            binding.ctvComplete.text = getContextString(R.string.close)
            binding.titleBar.hideIvBack()
        } else {
            binding.tvTeenagerStatus.text = getContextString(R.string.teenager_off)
            binding.ctvComplete.text = getContextString(R.string.open)
            binding.titleBar.showIvBack()
        }
    }
}
