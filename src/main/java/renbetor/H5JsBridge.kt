/*
 * Turns JSON messages from a web page into app actions and calls named JavaScript functions back
 * in that page. dealMessage moves to the main thread, dispatchMessage parses the text into H5Bean,
 * and handleAction switches on its action code to route, share, open pages, post LiveEventBus
 * events or answer with a script. Every companion helper goes through postJs, which runs the
 * script on the main looper and logs the value returned.
 */
package renbetor

import log.Logger
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.user.ActivityStack
import app.user.AppNavigator
import app.user.AppRouter
import app.user.AppSession
import app.user.MatchCallManager2
import com.ishumei.smantifraud.SmAntiFraud
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.dialog.ShareDialog
import com.melmeren.tk.common.manager.zego.FaceunityManager
import com.melmeren.tk.common.manager.zego.ZegoEngineManager
import com.melmeren.tk.common.net.entity.H5Bean
import com.melmeren.tk.common.net.entity.ShareBean
import com.melmeren.tk.common.net.entity.StoreSendBean
import com.tencent.smtt.sdk.WebView
import logging.AppLogger
import router.RouteNavigator
import app.util.JsonHelper

/**
 * Description: H5交互
 *
 */
class H5JsBridge(val webView: WebView) {

    @JavascriptInterface
    fun dealMessage(message: String?) {
        // Posting to the main looper makes parsing and every action run on the UI thread, whatever
        // thread the page call arrives on.
        Handler(Looper.getMainLooper()).post {
            dispatchMessage(message, this)
        }
    }

    private fun handleAction(h5Bean: H5Bean) {
        // Codes without a branch, 13 among them, fall into the empty else and are ignored.
        when (h5Bean.action) {
            0 -> {
                AppRouter.route(h5Bean.route, h5Bean.data)
            }

            1 -> {
                openShareDialog(h5Bean, 1)
            }

            2 -> {
                openShareDialog(h5Bean, 2)
            }

            3 -> {
                AppNavigator.openWebPage(h5Bean.url, h5Bean.isImmersive)
            }

            4 -> {
                LiveEventBus.get<Any>("WEB_ACTION_KEY").post(h5Bean)
                // Besides forwarding the bean, this sets the global matching flag from the page's
                // isMatching.
                MatchCallManager2.matchActive = h5Bean.isMatching
            }

            5 -> {
                LiveEventBus.get<Any>("H5_VIP_CHARGE").post(h5Bean)
            }

            6 -> {
                // The cached user is marked VIP only when one is loaded, but the success event is
                // posted either way.
                AppSession.instance.userInfo?.vip = true
                LiveEventBus.get<Any>(
                    "BUY_VIP_SUCCESS"
                ).post(true)
            }

            7 -> {
                ZegoEngineManager.upLoadLog()
            }

            8 -> {
                FaceunityManager.uploadLog()
            }

            9 -> {
                AppLogger.info("h5 commit")
            }

            10 -> {
                ActivityStack.instance.topActivity()?.let {
                    // The page's data is parsed into StoreSendBean and handed to the share route
                    // as a parcelable; nothing opens when there is no top activity.
                    val storeSendBean =
                        JsonHelper
                            .gson().fromJson(h5Bean.data, StoreSendBean::class.java)
                    RouteNavigator.navigate(
                        it,
                        "/store/share",
                        R.anim.login_fast_in,
                        R.anim.none
                    ) { postcard ->
                        postcard.withParcelable("INFO_KEY", storeSendBean)
                    }
                }
            }

            11 -> {
                LiveEventBus.get<Any>("PRETEND_PROPS_USE")
                    .post(true)
            }

            12 -> {
                returnYiDunToken2(webView)
            }

            14 -> {
                val intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                val url = if (h5Bean.url.startsWith("http")) {
                    h5Bean.url
                } else {
                    "http://" + h5Bean.url
                }
                intent.setData(Uri.parse(url))
                ActivityStack.instance.topActivity()?.let { activity ->
                    activity.startActivity(intent)
                }
            }

            15 -> {
                val json = h5Bean.data
                var targetUid = ""
                var originId = ""
                var reason = ""
                var content = ""
                // Missing data or a missing field leaves an empty string, so the report page
                // always receives all four extras.
                if (json != null) {
                    targetUid = json["targetUid"]?.asString ?: ""
                    originId = json["originId"]?.asString ?: ""
                    reason = json["reason"]?.asString ?: ""
                    content = json["content"]?.asString ?: ""
                }
                RouteNavigator.open("/common/report") {
                    withString("INFO_KEY", targetUid)
                    withString("originId", originId)
                    withString("reason", reason)
                    withString("content", content)
                }
            }

            else -> {

            }
        }
    }

    private fun openShareDialog(h5Bean: H5Bean, type: Int) {
        // The share type, 1 or 2 from the action code, travels inside ShareBean; nothing shows
        // without a current activity.
        ActivityStack.instance.currentActivity()?.let { activity ->
            ShareDialog.show(
                activity, ShareBean(
                    h5Bean.title,
                    h5Bean.subtitle,
                    h5Bean.imageUrl,
                    h5Bean.url, h5Bean.imageBase64, h5Bean.copy, type
                )
            )
        }
    }

    @JavascriptInterface
    fun onBack() {
        // Only broadcasts the back request and performs no navigation itself.
        LiveEventBus.get<Any>("ON_H5_BACK_PRESSED").post(true)
    }

    companion object {

        /**
         * One main-looper handler serves every script the companion helpers post.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Null or blank messages and a parse that returns null are dropped; a message is logged
         * only after its action has run.
         */
        private fun dispatchMessage(message: String?, helper: H5JsBridge?) {
            if (message != null && !message.isBlank()) {
                val h5Bean = JsonHelper.fromJson(message, H5Bean::class.java) ?: return
                helper?.handleAction(h5Bean)
                Logger.debug("dealMessage", message)
            }
        }

        fun getHandler(): Handler {
            return mainHandler
        }

        fun refreshData(webView: WebView) {
            this.reloadData(webView)
        }

        private fun reloadData(webView: WebView) {
            postJs(webView, "doReloadData()")
        }

        fun returnYiDunToken2(webView: WebView) {
            // Sends the SmAntiFraud device id to the page function returnYiDunToken as a
            // single-quoted string argument.
            postJs(webView, "returnYiDunToken('" + SmAntiFraud.getDeviceId() + "')")
        }

        fun notifyPageFinished(webView: WebView) {
            postJs(webView, "webViewDidFinishLoad()")
        }

        /** Runs the script on the main thread and logs its result. */
        private fun postJs(webView: WebView, action: String) {
            // The javascript: prefix is added here, so callers pass only the call, e.g.
            // doReloadData() runs as javascript:doReloadData().
            getHandler().post {
                webView.evaluateJavascript(
                    "javascript:$action"
                ) { s -> Logger.info(action, s) }
            }
        }
    }
}
