/*
 * Shows a daily sign-in popup built on the XPopup CenterPopupView. The record is either passed in
 * or fetched from UserRepository, and bindRecord pairs each child view of layoutFemale with a
 * SignIn entry at the same position. bindRecord also stores an Int tag on tvNext, and
 * onActionClick branches on that tag. A successful sign-in request opens SignInSuccessDialog and
 * then closes this popup. The companion show() turns off back-press and outside-touch dismissal
 * and runs an optional callback whenever the popup closes.
 */
package com.melmeren.tk.home.ui.home.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.forEachIndexed
import androidx.lifecycle.lifecycleScope
import app.bootstrap.WebUrls
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.SignIn
import com.melmeren.tk.common.net.entity.TodaySignInRecord
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.home.R
import app.home.binding.ItemHomeSignBinding
import app.home.binding.SignDialogBinding
import app.ui.helper.getScreenWidth
import app.ui.helper.launch
import app.ui.helper.numberToPx
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.XPopup
import app.user.AppNavigator
import app.user.AppSession
import app.user.PhoneVerifyHelper
import app.user.UserRepository
import app.util.StatusBarUtil

class SignDialog(context: Context, val info: TodaySignInRecord? = null) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        StatusBarUtil.adaptView(popupImplView)
        // binding has to be assigned before getInfo, because bindRecord reads this lateinit
        // property and would throw if it were still unset.
        binding = SignDialogBinding.bind(popupImplView)
        getInfo()
        binding.tvNext.setOnClickListener { onActionClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvSubTitle.setOnClickListener { onRuleClick(it) }
    }

    private fun getInfo() {
        if (info == null) {
            // runCatching discards exceptions thrown while binding fetched data, such as a
            // signInList shorter than the number of day views; a null data leaves the views
            // unbound.
            lifecycleScope.launch({ repo.getSignInfo() }, { info ->
                runCatching { info.data?.let { data -> bindRecord(data) } }
            })
        } else {
            bindRecord(info)
        }
    }

    private val repo by lazy { UserRepository() }

    /**
     * Day labels are 1-based, so index 0 shows "1"; isCheckIn values other than 0, 1 or 2 set only
     * the day number and leave the rest of the item as inflated.
     */
    fun bindItem(index: Int, list: List<SignIn>, itemBinding: ItemHomeSignBinding) {
        val sign = list[index]
        itemBinding.apply {
            dayTextView.text = (index + 1).toString()
            if (sign.isCheckIn == 1) {
                numTextView.text = "已签到"
                root.setBackgroundResource(R.drawable.shape_common_gradient_percent10_8)
                numTextView.alpha = 0.5f
                iconView.loadImage(sign.pic ?: "")
                // Puts an equal padding of numberToPx(1) pixels on all four sides of the icon.
                val p = 1.numberToPx()
                iconView.setPadding(p, p, p, p)
            } else if (sign.isCheckIn == 0) {
                numTextView.text = sign.text
                root.setBackgroundResource(R.drawable.shape_f7f8fa_8)
                iconView.loadImage(sign.pic ?: "")
            } else if (sign.isCheckIn == 2) {
                iconView.loadImage(sign.pic ?: "")
                numTextView.text = sign.text
                numTextView.setTextColor(Color.WHITE)
                root.setBackgroundResource(R.drawable.shape_universal_8)
                dayTextView.setBackgroundResource(R.drawable.shape_bg_sign_day_icon_dialog_2)
            }
        }
    }

    fun bindRecord(record: TodaySignInRecord) {
        // Items are matched by position, so list[index] throws if the layout has more children
        // than signInList has entries.
        binding.layoutFemale.forEachIndexed { index, view ->
            bindItem(index, record.signInList, ItemHomeSignBinding.bind(view))
        }

        // The tag tells the action button what to do when clicked
        if (record.todaySignIn == 1) {
            // When the user has already signed in, the button carries tag 2 and the subtitle is
            // disabled, so onRuleClick cannot fire from it.
            binding.tvNext.text = subTitle
            binding.tvNext.tag = 2
            binding.tvSubTitle.text = "今日已签到"
            binding.tvSubTitle.isEnabled = false
        } else {
            binding.tvNext.text = "立即签到"
            binding.tvNext.tag = 1
            binding.tvSubTitle.text = subTitle
            binding.tvSubTitle.isEnabled = true
        }
    }

    /**
     * Tag 1 signs in and tag 2 opens the task page. dismiss() runs after every other branch, including
     * an unmatched tag; signIn dismisses the popup itself once its request succeeds.
     */
    private fun onActionClick(view: View) {
        // view.tag is Any?, so these checks compare the boxed Int stored by bindRecord using
        // equals.
        val tag = view.tag
        if (tag == 1) {
            signIn()
            return
        } else if (tag == 2) {
            AppNavigator.openWebPage(WebUrls.getTaskUrl())
        } else if (tag == 3) {
            val phoneVerifyHelper = PhoneVerifyHelper.instance
            phoneVerifyHelper.ensureRealName(context)
        }
        dismiss()
    }

    /**
     * Computed on every read, so the label follows the current AppSession gender flag.
     */
    private val subTitle get() = if (AppSession.instance.isMale) "赚更多钻石" else "赚更多现金"

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRuleClick(view: View) {
        AppNavigator.openWebPage(WebUrls.getTaskUrl())
        dismiss()
    }

    private lateinit var binding: SignDialogBinding

    fun signIn() {
        // A frozen account gets a toast, no request is sent and the popup stays open.
        if (AppSession.instance.isFrozen) {
            AppToast.show(R.string.account_freeze)
            return
        }
        // If the request fails, nothing happens and the popup stays open; if it succeeds with null
        // data, the popup only closes.
        lifecycleScope.launch({ repo.signIn() }, { success ->
            if (success.isSuccess) {
                val data = success.data
                if (data != null) SignInSuccessDialog.show(context, data)
                dismiss()
            }
        })
    }

    override fun getImplLayoutId() = R.layout.dialog_sign

    /**
     * Allows the popup to be as wide as the full screen width.
     */
    override fun getMaxWidth() = context.getScreenWidth()

    companion object {
        fun show(context: Context, record: TodaySignInRecord? = null, callback: (() -> Unit)? = null) {
            // With back press and outside touch disabled, only the close button and the click
            // handlers can close the popup, and every one of these paths runs the callback.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        callback?.invoke()
                    }
                }).asCustom(SignDialog(context, record)).show()
        }
    }
}
