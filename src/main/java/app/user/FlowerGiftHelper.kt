/*
 * Provides flower-gift and top-up helpers that are shared across screens. showTopupDialog and
 * openTopupPage open the purchase UI. sendFlower asks a fresh FlowerViewModel to send a flower.
 * Once balanceData reports success, it passes the new balance to the caller and plays a Lottie
 * animation on the given view. The singleton keeps a soft reference to the last animated view so
 * that the next send can cancel that view's animation first.
 */
package app.user

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.dialog.TopupDialog
import com.melmeren.tk.common.extension.addAnimationEndListener
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import java.lang.ref.SoftReference

object FlowerGiftHelper {
    /**
     * Held softly because this singleton outlives any screen. It is set only after a successful
     * send, so a failed send leaves the earlier view referenced.
     */
    var animationRef: SoftReference<LottieAnimationView>? = null

    fun showTopupDialog(
        context: Context,
        contentTxt: String = context.getString(R.string.not_sufficient_funds_3_minute),
        cancelTxt: String = context.getString(R.string.continue_call),
        page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
        type: String = BuyDiamondDialogType.VIDEO.type,
        onCanceled: () -> Unit = {},
        onConfirm: () -> Unit = {}
    ) {
        BaseDialog.create(
            context,
            contentTxt = contentTxt,
            cancelTxt = cancelTxt,
            confirmTxt = context.getString(R.string.go_topup),
            onCancel = onCanceled,
            onConfirm = { onConfirm(); BuyDiamondListDialog.show(2, page, type) }
        )
    }

    fun openTopupPage(context: Context, fromPage: String = "UNKNOWN_GO") {
        TopupDialog.showTopup(context, fromPage)
    }

    fun sendFlower(owner: LifecycleOwner, toUid: String, animLottie: LottieAnimationView, onSend: (BalanceBean) -> Unit = {}) {
        // Stops the view from the last successful send; animLottie gets the flower animation.
        animationRef?.get()?.cancelAnimation()
        // The string is an asset path, so the JSON is loaded from the app's assets folder.
        animLottie.setAnimation("lottie/send_flower.json")
        // Each call builds its own view model and observer, and the observer is bound to owner's
        // lifecycle.
        val mViewModel = FlowerViewModel()
        mViewModel.balanceData.observeState(owner) {
            onSuccess { balance ->
                animationRef = SoftReference(animLottie)
                onSend(balance)
                animLottie.visibility = View.VISIBLE
                animLottie.playAnimation()
                // The view hides itself when playback ends, so it is visible only while the
                // animation plays.
                animLottie.addAnimationEndListener { animLottie.visibility = View.GONE }
            }
        }
        mViewModel.sendFlower(toUid)
    }
}
