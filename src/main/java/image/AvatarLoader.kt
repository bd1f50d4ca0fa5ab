/*
 * Wraps Glide for image views and view backgrounds. The ImageView loaders differ only in options:
 * a placeholder that is also shown on error, no options, or caller-built options. The background
 * loaders use a CustomViewTarget so that the result goes to the view's background, and they ignore
 * failed and cleared loads.
 */
package image

import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.user.AppSession
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 图片加载（Glide）
 */
object AvatarLoader {
    fun loadWithPlaceholder(
        view: ImageView, url: String?, placeholder: Int,
        transformer: (RequestOptions.() -> RequestOptions)? = null
    ) {
        val options = RequestOptions().placeholder(placeholder).error(placeholder)
        // Without a transformer the options are applied as built. With one, it is called on those
        // options and whatever it returns is applied instead.
        Glide.with(view).load(url).apply(transformer?.invoke(options) ?: options).into(view)
    }

    fun loadDefault(view: ImageView, url: String?, transformer: (RequestOptions.() -> RequestOptions)? = null) {
        val options = RequestOptions()
        Glide.with(view).load(url).apply(transformer?.invoke(options) ?: options).into(view)
    }

    fun loadUrl(view: ImageView, url: String?, options: RequestOptions) {
        Glide.with(view).load(url).apply(options).into(view)
    }

    /**
     * Chat bubble: the placeholder first, then the picture at url as the view's background (a
     * nine-patch when the picture carries its chunk, kept in AppSession.imageCache). Each loaded
     * bubble posts CHAT_NINE_PATCH_LOAD, since the row may grow.
     */
    fun loadBubbleBackground(view: View, url: String?, placeholder: Int) {
        // A cache hit returns without Glide. newDrawable gives each view its own drawable over the
        // shared constant state, so views don't share one instance's bounds.
        AppSession.instance.imageCache.get(url ?: "")?.let {
            view.background = it.constantState?.newDrawable() ?: it
            return
        }
        // The placeholder stays if the load fails, since onLoadFailed does nothing.
        view.setBackgroundResource(placeholder)
        Glide.with(view).asBitmap().load(url).into(object : CustomViewTarget<View, Bitmap>(view) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val chunk = resource.ninePatchChunk
                // Only nine-patch bitmaps go into the cache; a plain bitmap becomes a
                // BitmapDrawable and is fetched again on the next call.
                view.background = if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                    // An empty Rect() gives the drawable zero padding.
                    NinePatchDrawable(view.resources, resource, chunk, Rect(), null).also {
                        AppSession.instance.imageCache.put(url ?: "", it)
                    }
                } else {
                    BitmapDrawable(view.resources, resource)
                }
                // Posted for every bitmap that loads, nine-patch or not, but not on cache hits or
                // failed loads.
                LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").post(true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    /** The picture at url as the view's background (e.g. a chat page's background picture). */
    fun loadBackground(view: View, url: String?) {
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
