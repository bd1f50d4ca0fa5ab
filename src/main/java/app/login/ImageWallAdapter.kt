/*
 * Shows an endless login background wall of images. The adapter reports a near-infinite item count
 * and maps each position onto a fixed list of 24 image URLs. Each bind loads the URL as a bitmap
 * with Glide into a HeadImageTarget tied to its holder. The holder remembers that target so the
 * next bind on the same recycled view can cancel it first. The target then sets the view to half
 * the screen width, with a height taken from the bitmap's aspect ratio, or a fixed height if
 * loading fails.
 */
package app.login

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.binding.LoginBgItemBinding
import app.ui.helper.getScreenWidth
import app.ui.helper.numberToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * @Desc 头像适配器
 */
class ImageWallAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<ImageWallAdapter.ImageViewHolder>() {

    /**
     * 头像数据
     */
    private val imageUrls : MutableList<String> = mutableListOf<String>().apply {
        // Indices run 1 to 24 inclusive, so the wall repeats after 24 distinct images.
        for (index in 1..24){
            add("http://images.example/beauty/login/aliyun-$index.webp")
        }
    }

    /**
     * Holds the binding plus the Glide target of its most recent load.
     */
    inner class ImageViewHolder(val binding: LoginBgItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind; replaced on every later bind.
         */
        var target: HeadImageTarget? = null
    }

    /**
     * 加载
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 页面已结束时不再加载
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The modulo folds the virtual position into the 24 URLs; position 50 gives 50 % 24 =
            // 2, the third URL.
            val imageUrl = imageUrls[position % imageUrls.size]
            // Clearing the old target cancels its request, so a slow earlier load cannot put a
            // stale bitmap into this recycled view.
            holder.target?.let { Glide.with(holder.binding.rootImage).clear(it) }
            holder.target = Glide.with(holder.binding.rootImage).asBitmap().load(imageUrl)
                .into(HeadImageTarget(holder))
        }
    }

    /**
     * 创建
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToRoot false gives the item correct layout params while
        // leaving attachment to the RecyclerView.
        return ImageViewHolder(LoginBgItemBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * 无限循环展示
     */
    override fun getItemCount(): Int {
        // The wall appears endless because positions never run out, while the images come from the
        // modulo in onBindViewHolder.
        return Integer.MAX_VALUE
    }

    /**
     * 头像目标
     */
    class HeadImageTarget(private val holder: ImageViewHolder) : CustomTarget<Bitmap>() {

        /**
         * 资源就绪
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val originWidth = resource.width
            val originHeight = resource.height
            holder.binding.rootImage.updateLayoutParams {
                width = holder.binding.rootImage.context.getScreenWidth() / 2
                // Height keeps the bitmap's aspect ratio at half the screen width. For example, at
                // width 540 an 800x1200 bitmap gives 540*1200/800 = 810. Multiplying before
                // dividing limits integer truncation. Only position 0 gets the extra
                // 100.numberToPx().
                height = width * originHeight / originWidth + if(holder.bindingAdapterPosition == 0) {
                    100.numberToPx()
                } else { 0 }
            }
            // The bitmap is set after the layout params change, so it is drawn at the new size.
            holder.binding.rootImage.setImageBitmap(resource)
        }

        /**
         * 加载失败
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The super call runs Glide's default failure handling before the view is resized.
            super.onLoadFailed(errorDrawable)
            holder.binding.rootImage.updateLayoutParams {
                width = holder.binding.rootImage.context.getScreenWidth() / 2
                // A failed load still gets a fixed size, so the staggered wall keeps a gap of
                // known height instead of collapsing.
                height = 250.numberToPx()
            }
        }

        /**
         * 加载清除
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
