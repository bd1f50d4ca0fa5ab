/*
 * A process-wide singleton that loads the gift panel and gift-pack lists, shows the gift dialog,
 * sends gifts and refreshes the balance through one GiftRepo on its own MainScope. Fetched panels
 * are cached in gifts and giftPack. The dialog path runs loadGifts, builds GiftDialog from both
 * panels, and records the popup per Context so sendGift can dismiss it when cash runs out. Balance
 * results are posted to cashChangeEvent, and one shared sending flag blocks a second send of
 * either kind while one is pending. Screens create an overlay GiftView with createGiftView,
 * animate it with playGiftAnimation and detach it with hideGiftView.
 */
package app.user

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.ui.helper.getScreenWidth
import app.ui.helper.getScreenHeight
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BalanceBean
import com.melmeren.tk.common.net.entity.BuyDiamondDialogFrontPage
import com.melmeren.tk.common.net.entity.BuyDiamondDialogType
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.DownloadGift
import com.melmeren.tk.common.net.entity.Gift
import com.melmeren.tk.common.net.entity.PanelGifts
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.GiftView
import com.melmeren.tk.common.view.gift.GiftDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import logging.LogCategory
import java.util.WeakHashMap

/**
 * 送礼物
 */
class GiftManager private constructor() {

    /**
     * Kotlin's default lazy is synchronized, so every caller on any thread gets the same instance.
     */
    companion object {
        private val instanceLazy: Lazy<GiftManager> = lazy { GiftManager() }
        val instance: GiftManager get() = instanceLazy.value
    }

    private val repositoryLazy: Lazy<GiftRepo> = lazy { GiftRepo() }
    private val repository: GiftRepo get() = repositoryLazy.value

    private var dialogJob: Job? = null
    /**
     * Set before a send is launched and cleared when the repository answers or when launching
     * throws; while it is true, sendGift and sendGiftPack return without doing anything.
     */
    private var sending = false

    /**
     * Cleared by hideGiftView, so after that a failed giftList request leaves it null and
     * loadGifts skips its callback.
     */
    private var gifts: PanelGifts? = null

    private var giftPack: PanelGifts? = null

    val cashChangeEvent: Observable<BalanceBean> = LiveEventBus.get("crash_change")

    /**
     * Keys are held weakly, so an entry disappears once its Context is garbage-collected.
     */
    private val popupViews: WeakHashMap<Context, BasePopupView> = WeakHashMap()

    private val scope: CoroutineScope = MainScope()
    /**
     * 加载礼物和礼物包
     */
    fun loadGifts(scope: CoroutineScope = this.scope, callback: ((PanelGifts, PanelGifts) -> Unit)? = null) {
        // Both requests are launched directly in scope rather than as children of this coroutine,
        // so they run concurrently and joinAll waits for both.
        scope.launch {
            val j1 = scope.launch {
                val r = repository.giftList()
                if (r.isSuccess) {
                    r.data?.also {
                        // Cached fields are written on the main thread, and joinAll makes the
                        // writes visible before the callback reads them.
                        withContext(Dispatchers.Main) {
                            gifts = it
                        }
                    }
                }
            }
            val j2 = scope.launch {
                val r = repository.giftPackList()
                if (r.isSuccess) {
                    r.data?.also {
                        withContext(Dispatchers.Main) {
                            giftPack = it
                        }
                    }
                }
            }
            joinAll(j1, j2)
            // The callback fires only when both caches are non-null; if giftList fails but an
            // earlier load filled gifts, that older panel is passed along with the new pack.
            callback?.invoke(gifts ?: return@launch, giftPack ?: return@launch)
        }
    }

    /**
     * 获取礼物包列表
     */
    fun fetchGiftPack(callback: (PanelGifts.() -> Unit)? = null) {
        scope.launch {
            val r = repository.giftPackList()
            if (r.isSuccess) {
                r.data?.also {
                    withContext(Dispatchers.Main) {
                        giftPack = it
                        // Runs on the main thread with the fresh pack as receiver; it is skipped
                        // when the request fails or returns no data.
                        callback?.invoke(giftPack!!)
                    }
                }
            }
        }
    }

    /**
     * 刷新余额
     */
    fun refreshCash() {
        scope.launch {
            val response = repository.getBalance()
            if (response.isSuccess) {
                response.data?.also {
                    cashChangeEvent.post(it)
                }
            }
        }
    }

    /**
     * A non-null giftView is returned unchanged; only a null one causes a new overlay window to be
     * built and attached.
     */
    fun createGiftView(lifecycleOwner: LifecycleOwner, giftView: GiftView? = null, context: Context): GiftView {
        if (giftView == null) {
            val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
            val giftView = GiftView(context)
            giftView.setViewTreeLifecycleOwner(lifecycleOwner)
            val layoutParams = WindowManager.LayoutParams()
            // The window is larger than the screen, e.g. a 1080x2340 screen gives 1110x2490.
            layoutParams.width = 30 + context.getScreenWidth()
            layoutParams.height = 150 + context.getScreenHeight()
            layoutParams.format = PixelFormat.TRANSLUCENT
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            // Not touchable and not focusable lets touches and keys reach the window below, and
            // no-limits lets the oversized window extend past the screen edges.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // If no WindowManager is available, the view is still returned but never attached.
            windowManager?.addView(giftView, layoutParams)
            return giftView
        }
        return giftView
    }

    /**
     * Does nothing when giftView is null.
     */
    fun playGiftAnimation(giftView: GiftView? = null, url: String?, playCount: Int?) {
        giftView?.apply {
            play(url, playCount)
        }
    }

    /**
     * 移除礼物播放的view
     */
    fun hideGiftView(context: Context?, giftView: GiftView?) {
        // Forgets the dialog for this context and drops the cached gift panel so the next load
        // must fetch it again.
        popupViews.remove(context)
        gifts = null
        // Removal errors, such as a view that was never attached, are swallowed.
        try {
            val wm = context?.let { ContextCompat.getSystemService(it, WindowManager::class.java) }
            if (giftView != null) {
                wm?.removeViewImmediate(giftView)
            }
        } catch (e: Exception) {
            // removal failures are ignored
        }
    }

    /**
     * The callback runs in the manager's main scope with the list from the response, and it is
     * skipped on failure or missing data.
     */
    fun fetchDownloadGifts(callback: ((List<DownloadGift>) -> Unit)? = null) {
        scope.launch {
            val r = repository.getDownloadList()
            if (r.isSuccess) {
                r.data?.also {
                    callback?.invoke(it.list)
                }
            }
        }
    }

    fun logReceivedGift(fromUid: String?, data: CustomBean?) {
        AppLogger.log(LogCategory.gift, "收到礼物 fromUid:$fromUid id:${data?.giftId} number:${data?.count}")
    }

    /**
     * 展示送礼对话框
     */
    fun showGiftDialog(context: Context,
                       scope: CoroutineScope, userid: String,
                       page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                       type: String = BuyDiamondDialogType.GIFT.type,
                       callback: ((Boolean, Float) -> Unit)? = null) {
        // A new request cancels the previous dialog job, so rapid repeated taps leave only the
        // latest one running.
        dialogJob?.cancel()
        dialogJob = scope.launch {
            var vg = popupViews[context]
            // An existing popup for this context is kept only when isShow is true. Otherwise vg
            // becomes null and dismiss() is skipped.
            if (vg == null || vg.isShow != true) {
                vg = null
            }
            vg?.dismiss()
            // The callback checks the caller's scope, not dialogJob, so cancelling dialogJob does
            // not stop a dialog whose load is already running.
            loadGifts(scope) { giftPanel, packPanel ->
                if (scope.isActive) {
                    packPanel.gifts.isNullOrEmpty()
                    // Panels are passed in order, gift list first and pack second.
                    val dialog = GiftDialog.show(context, arrayListOf(giftPanel, packPanel), userid, callback, page, type)
                    popupViews[context] = dialog
                }
            }
            // loadGifts only launches and returns, so this balance request runs alongside the gift
            // loading.
            val r = repository.getBalance()
            if (r.isSuccess) {
                r.data?.also {
                    cashChangeEvent.post(it)
                }
            }
        }
    }

    /**
     * 发送礼物
     */
    fun sendGift(context: Context, toUid: String, gift: Gift, playCount: Int,
                 page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                 type: String = BuyDiamondDialogType.GIFT.type){
        // A frozen account gets a toast, and sending is left untouched.
        if ( AppSession.instance.isFrozen) {
            AppToast.show(R.string.account_freeze)
            return
        }
        if (!sending) {
            sending = true
            // runCatching covers only the launch call itself, not the body of the coroutine.
            val exception = runCatching {
                scope.launch {
                    AppLogger.log(LogCategory.gift, "送出礼物 toUid:${toUid} name${gift.name} id:${gift.id} number:${playCount} ")
                    val r = repository.sendGift(toUid, gift, playCount)
                    // The flag is cleared as soon as a response arrives, before the result is
                    // handled.
                    sending = false
                    if (r.isSuccess) {
                        r.data?.also {
                            cashChangeEvent.post(it)
                        }
                    } else {
                        // When cash is insufficient, the purchase dialog opens and the gift popup
                        // recorded for this context is closed.
                        if (r.code == HttpError.CASH_NOT_ENOUGH_ERROR.code) {
                            BuyDiamondListDialog.show(
                                page = page,
                                type = type,
                            )
                            popupViews[context]?.dismiss()
                        }
                    }
                }
            }.exceptionOrNull()
            if (exception != null) {
                sending = false
            }
        }
    }

    /**
     * Works like sendGift but calls the pack endpoint, posts no balance and runs callback only on
     * success.
     */
    fun sendGiftPack(context: Context,
                     toUid: String, gift: Gift, playCount: Int,
                     page: String = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage,
                     type: String = BuyDiamondDialogType.GIFT.type,
                     callback: (() -> Unit)? = null) {
        if ( AppSession.instance.isFrozen) {
            AppToast.show(R.string.account_freeze)
            return
        }
        if (!sending) {
            sending = true
            val exception = runCatching {
                scope.launch {
                    AppLogger.log(LogCategory.gift,"送出礼物 toUid:${toUid} name${gift.name} id:${gift.id} number:${playCount} ")
                    val r = repository.sendGiftPack(toUid, gift, playCount)
                    sending = false
                    if (r.isSuccess) {
                        callback?.invoke()
                    }
                }
            }.exceptionOrNull()
            if (exception != null) {
                sending = false
            }
        }
    }
}
