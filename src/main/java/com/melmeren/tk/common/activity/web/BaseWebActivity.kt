/*
 * Bridges a WebView file-chooser request to a media picker and sends the picked file back to the
 * page. fileChooserCallback stores the page's ValueCallback and starts the picker with a capture
 * flag and a media type. The picker's result comes back through resultLiveData, observed in
 * initObserve, which turns the last picked item into a file Uri. Empty, failed or unhandled
 * results go through resetFilePathCallback, which answers null. The stored callback is shared
 * state and is cleared after each answer.
 */
package com.melmeren.tk.common.activity.web

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import app.config.ConfigObserver
import app.user.MediaPicker
import app.user.PayHelper
import app.user.WechatPayManager
import app.util.ActivityUtils
import com.luck.picture.lib.entity.LocalMedia
import com.melmeren.tk.common.base.BaseActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import androidx.viewbinding.ViewBinding
import java.io.File
import topup.TopUpViewModel

abstract class BaseWebActivity<T: ViewBinding> : BaseActivity<T>() {
    /**
     * Holds the page's pending chooser callback until it is answered once, then set to null.
     */
    private var filePathCallback // file类
            : ValueCallback<Array<Uri>>? = null
    private val webDelegate: MediaPicker by lazy { MediaPicker() }
    val mainViewModel: ConfigObserver by viewModels()
    val chooserViewModel: TopUpViewModel by viewModels()

    val webHelper: WechatPayManager by lazy { WechatPayManager() }
    val chooserHelper: PayHelper by lazy { PayHelper() }
    var fileChooserEnabled: Boolean = true

    override fun initView() {
        ActivityUtils.setup(this)

    }

    override fun initObserve() {
        webDelegate.resultLiveData.observe(this) { r ->
            if (r.list.isNotEmpty()) {
                // Only the last item is sent, so a multi-selection still yields one Uri.
                val lc : LocalMedia? = r.list.lastOrNull();
                if (lc != null) {
                    // Prefers the compressed copy when one exists, otherwise the real path.
                    var filePath = if (lc.isCompressed) lc.compressPath else lc.realPath
                    filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(File(filePath))))
                    filePathCallback = null
                }
            } else {
                resetFilePathCallback()
            }
        }
    }

    var fileChooserCallback: (valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) -> Unit =
        { valueCallback, fileChooserParams ->
            fileChooserParams?.let {
                filePathCallback = valueCallback
                fileChooserEnabled = true
                // 0: no accept type given, 2: video, 1: anything else
                val type = if (it.acceptTypes[0].isNullOrEmpty()) 0 else if (it.acceptTypes[0].contains("video")) 2 else 1
                webDelegate.startDirect(this, it.isCaptureEnabled, type) {
                    resetFilePathCallback()
                }
            } ?: resetFilePathCallback()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An unconsumed result still answers the page, so the chooser is not left pending.
        if (!webDelegate.handleResult(requestCode, resultCode, data)) {
            resetFilePathCallback()
        }
    }

    private fun resetFilePathCallback() {
        // Null tells the WebView no file was chosen; clearing keeps the callback from being
        // answered twice.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }
}
