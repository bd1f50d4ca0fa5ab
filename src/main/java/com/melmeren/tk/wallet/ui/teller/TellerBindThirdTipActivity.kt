/*
 * Shows the binding form for the payout type passed in teller_bind_type. It sets a matching title
 * and places a fragment into R.id.fcv: the third-party form for types 1 and 2, the bank form for
 * any other value. It also hides the soft keyboard when a touch starts outside the focused text
 * field.
 */
package com.melmeren.tk.wallet.ui.teller

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.mine.R
import com.melmeren.tk.wallet.ui.teller.fragment.TellerBindBankFragment
import com.melmeren.tk.wallet.ui.teller.fragment.TellerBindThirdFragment
import app.mine.binding.ActivityTellerBindThirdTipBinding
import app.util.KeyboardUtil

@Route(path = "/wallet/teller/bind")
class TellerBindThirdTipActivity : BaseActivity<ActivityTellerBindThirdTipBinding>() {


    override fun createBinding() = ActivityTellerBindThirdTipBinding.inflate(layoutInflater)

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Only touch-down is checked, so drags and lifts never hide the keyboard; the event is
        // always passed on to super, so normal handling continues.
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus //获取当前获取焦点的View
            if (v != null && isOutsideEditText(v, me)) {
                //如果点击落在输入框之外,则隐藏键盘
                KeyboardUtil.hideKeyboard(v)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    override fun initView() {
        // A missing extra reads as 0 and falls through to the bank form.
        when (intent.getIntExtra("teller_bind_type", 0)) {
            1 -> {
                setTitleRes(R.string.teller_type_wechat)
                showThirdFragment(1)
            }
            2 -> {
                setTitleRes(R.string.teller_type_alipay)
                showThirdFragment(0)
            }
            else -> {
                setTitleRes(R.string.teller_type_card)
                showBankFragment()
            }
        }

    }

    override fun initData() {

    }

    override fun initListener() {

    }

    //判断点击位置是否在输入框之外
    private fun isOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Returns false whenever the focused view is not an EditText. Edges count as outside
        // because the comparisons are inclusive: for a field at x 100 with width 200, touches at x
        // 100 or 300 are outside, and x 150 is inside.
        var outside = false
        if (v != null && v is EditText) {
            val outLocation = intArrayOf(0, 0)
            v.getLocationInWindow(outLocation)
            val nLeft = outLocation[0]
            val nRight = nLeft + v.getWidth()
            val nTop = outLocation[1]
            val nBottom = nTop + v.getHeight()
            outside = if (event.x <= nLeft || event.x >= nRight || event.y <= nTop
                || event.y >= nBottom
            ) {
                true
            } else {
                false
            }
        }
        return outside
    }


    private fun setTitleRes(@StringRes titleRes: Int) {
        // The title comes from a format string with the payout type's name inserted.
        binding.titleBar.setTitle(getString(R.string.teller_bind_title, getString(titleRes)))
    }

    private fun showBankFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fcv, TellerBindBankFragment()
        ).commit()
    }

    private fun showThirdFragment(type: Int) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fcv, TellerBindThirdFragment().apply {
                // The fragment receives every extra of the launching intent as its arguments,
                // including teller_bind_type and teller_bind_tip.
                arguments = intent.extras
            }
        ).commit()
    }
}
