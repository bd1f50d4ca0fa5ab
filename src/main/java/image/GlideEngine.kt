/*
 * One shared ImageEngine, obtained through create, that PictureSelector uses to load pictures with
 * Glide. Both loadImage variants load the url straight into imageView. Folder and grid thumbnails
 * are sized and center-cropped.
 */
package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 的图片加载（Glide）
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * lazy is synchronized by default, so create always returns the same instance.
         */
        private val instance by lazy { GlideEngine() }

        fun create(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?,
    ) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers decode as bitmaps at 180×180 and grid cells at 200×200, both
        // center-cropped, rather than at the picture's own size.
        Glide.with(context).asBitmap().load(url).override(180, 180).transform(CenterCrop()).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
