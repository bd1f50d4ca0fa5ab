/*
 * Shows a bottom sheet for calling the given user, with the call price, an optional video guide
 * line, a call button and a tip that links to a guide page. When the popup is created, it binds
 * the inflated layout and starts loading the user's info through a lazily made repository. It
 * wires the call area to the caller's callback and makes the guide title open a web page. The
 * static show builds the popup with XPopup and displays it.
 */
package com.melmeren.tk.home.ui.detail

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.binding.FriendDialogCallBinding
import app.ui.helper.launch
import app.user.AppNavigator
import app.bootstrap.WebUrls
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.extension.setClickableKeyword
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.home.R
import repository.HomeRepository
import com.lxj.xpopup.XPopup

class FriendCallDialog(
    context: Context,
    val bean: HomeEntertainmentUser,
    val call: () -> Unit
) : BottomPopupView(context) {

    /**
     * One repository per dialog, first created when onCreate starts the info request.
     */
    private val repo by lazy {
        HomeRepository()
    }

    override fun onCreate() {
        super.onCreate()

        val binding = FriendDialogCallBinding.bind(popupImplView)

        // The request runs in this popup's lifecycle scope. Views change only on a successful
        // result whose data.info is non-null, so a failure leaves the layout's default texts.
        lifecycleScope.launch(
            requestBlock = { repo.loadInfo(bean.userId) },
            resultCallback = {
                if (it.isSuccess) {
                    it.data?.info?.let {
                        binding.priceText.text = it.price
                        // A null or empty videoCardDesc hides the guide line, and any other value
                        // shows it.
                        binding.videoGuideText.visibility =
                            if (it.videoCardDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
        )

        binding.callLayout.setOnClickListener {
            // The dialog is not dismissed here, so it stays open unless the callback or the user
            // closes it.
            call()
        }

        // Only the guide title inside the text is clickable and opens the guide page
        binding.tipTitleText.setClickableKeyword(
            "请阅读《防诈骗指南》",
            context.getColor(R.color.color_007AFF),
            "《防诈骗指南》",
        ) {
            AppNavigator.openWebPage(WebUrls.getPreventScamUrl())
        }
    }

    /**
     * XPopup inflates this layout into popupImplView, which onCreate binds.
     */
    override fun getImplLayoutId(): Int = R.layout.friend_dialog_call

    companion object {
        fun show(
            context: Context,
            bean: HomeEntertainmentUser,
            call: () -> Unit
        ) {
            XPopup.Builder(context)
                .asCustom(FriendCallDialog(context, bean, call))
                .show()
        }
    }
}
