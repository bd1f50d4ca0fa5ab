/*
 * Shares images and web pages to Weibo through the application-wide wbApi and sends the returned
 * result to one fixed callback. shareImage wraps a Bitmap directly. shareWebpage first loads
 * sharePic with Glide and, once the bitmap arrives, builds a WebpageObject with a compressed
 * thumbnail. The hosting Activity must forward onActivityResult here so that wbApi can deliver the
 * outcome to shareCallback. When wbApi is null, every call does nothing.
 */
package app.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.util.ImageHelper
import com.bumptech.glide.Glide
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.net.entity.ShareBean
import log.Logger
import java.util.UUID
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 微博分享助手
 */
object ShareHelper {

    /**
     * 微博分享回调
     */
    val shareCallback: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {}
        // Completion and cancellation are ignored; only errors are logged, and no caller is told
        // the outcome.
        override fun onError(error: UiError?) {
            Logger.log("shareCallback", "onError:$error")
        }
        override fun onCancel() {}
    }

    /**
     * 处理微博分享结果回调
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are not checked, so every forwarded intent goes to wbApi.
        BaseApplication.instance.wbApi?.doResultIntent(data, shareCallback)
    }

    /**
     * 分享图片到微博
     */
    fun shareImage(activity: Activity, bitmap: Bitmap) {
        val weiboMessage = WeiboMultiMessage()
        val mediaObject = ImageObject()
        // The bitmap is set as image data as given, with no scaling or compression, unlike the
        // thumbnail in shareWebpage.
        mediaObject.setImageData(bitmap)
        weiboMessage.imageObject = mediaObject
        BaseApplication.instance.wbApi?.shareMessage(activity, weiboMessage, true)
    }

    /**
     * 分享网页到微博
     */
    fun shareWebpage(activity: Activity, bean: ShareBean?) {
        // The message is built and sent only inside onResourceReady, once the sharePic Bitmap is
        // delivered; nothing is shared from onLoadCleared.
        Glide.with(activity).asBitmap().load(bean?.sharePic).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val objWeiboMessage = WeiboMultiMessage()
                val objWebPage = WebpageObject().apply {
                    // Each share gets a new random UUID, so no two web page objects share an
                    // identify value.
                    identify = UUID.randomUUID().toString()
                    // Each bean field is copied through even when it is null, so a missing title
                    // leaves both title and defaultText null.
                    title = bean?.shareTitle
                    description = bean?.sharedSubtitle
                    actionUrl = bean?.shareUrl
                    defaultText = bean?.shareTitle
                    thumbData = ImageHelper.compress(resource)
                }
                objWeiboMessage.mediaObject = objWebPage
                BaseApplication.instance.wbApi?.shareMessage(activity, objWeiboMessage, true)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
