/*
 * Holds the WebView wiring of one H5 page. resolveUrl picks the URL and status-bar style,
 * setupWebView installs the bridge and clients, bindCallback supplies the file chooser, handleBack
 * drives back navigation, and releaseWebView tears it all down. The file-chooser lambda is stored
 * here and read only when the page opens a file input.
 */
package app.config

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bootstrap.WebUrls
import com.melmeren.tk.common.widget.BaseTitleBar
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import renbetor.H5JsBridge

/**
 * H5 页面（WebTranslucentActivity）的 WebView 配置：JS 桥、进度、标题、出错页、文件选择、返回
 */
class ConfigObserver : ViewModel() {
    private val lightStatus = MutableLiveData<Boolean>()
    /**
     * Null until bindCallback runs and again after releaseWebView; while it is null, the page's
     * file inputs are not answered.
     */
    private var fileChooser: ((ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit)? = null

    /**
     * Light status bar (dark icons) unless the page asks for a white title with the
     * WebUrls.getTitleColorWhite() marker in its URL.
     */
    fun lightStatus(): LiveData<Boolean> = lightStatus

    /**
     * The URL to load: the white-title marker is taken out and turns the status bar icons white.
     */
    fun resolveUrl(url: String?): String {
        val marker = WebUrls.getTitleColorWhite()
        // A null URL becomes an empty string, which holds no marker, so the status bar is set
        // light.
        val raw = url.orEmpty()
        lightStatus.value = !raw.contains(marker)
        return raw.replace(marker, "")
    }

    fun setupWebView(
        activity: FragmentActivity,
        webView: WebView,
        titleView: BaseTitleBar,
        error: View,
        progressBarView: ProgressBar,
        isShowTitle: Boolean,
    ) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page calls window.H5JsBridge.dealMessage(json) and .onBack().
        webView.addJavascriptInterface(H5JsBridge(webView), "H5JsBridge")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // The bar is hidden here as well as at 100 percent, so it goes away even if the
                // last progress callback stops short.
                progressBarView.visibility = View.GONE
                H5JsBridge.notifyPageFinished(view)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The error view is only shown here; nothing in this class hides it again after a
                // later successful load.
                error.visibility = View.VISIBLE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBarView.progress = newProgress
                progressBarView.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                super.onReceivedTitle(view, title)
                // Skipped when the page has no title bar or the activity is finishing, so no title
                // is set on a closing screen.
                if (isShowTitle && !activity.isFinishing) titleView.setTitle(title)
            }

            override fun onShowFileChooser(
                view: WebView,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?,
            ): Boolean {
                // Returning false tells the WebView the chooser was not handled; returning true
                // makes the bound chooser responsible for invoking the callback.
                val chooser = fileChooser ?: return false
                chooser(callback, params)
                return true
            }
        }
    }

    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }

    /** Answers the page's file inputs. */
    fun bindCallback(callback: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit) {
        fileChooser = callback
    }

    /** Goes back in the page history; true when there is none left and the page should close. */
    fun handleBack(webView: WebView): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return false
        }
        return true
    }

    fun releaseWebView(webView: WebView) {
        webView.stopLoading()
        webView.removeJavascriptInterface("H5JsBridge")
        // The chrome client, which captures the activity's views, is detached before destroy, and
        // the chooser lambda is dropped after it.
        webView.webChromeClient = null
        webView.destroy()
        fileChooser = null
    }
}
