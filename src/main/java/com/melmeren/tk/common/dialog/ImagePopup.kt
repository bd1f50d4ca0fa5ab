/*
 * Builds a full-screen pager of image URLs loaded with Glide, starting at the given position. show
 * creates the popup and shows it in one step, then returns it so the caller can still set uid.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView

/**
 * 大图查看：全屏左右翻看图片，点击关闭
 */
class ImagePopup(context: Context, private val urls: List<String>, private val position: Int) : FullScreenPopupView(context) {
    /** 图片所属用户 */
    var uid: String? = null

    override fun onCreate() {
        super.onCreate()
        val pager = ViewPager2(context)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Every page is a full-size ImageView that fits the whole picture inside the view, and
            // a tap on any page closes the viewer.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { dismiss() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The Glide request is tied to the page view, so it follows that view's lifecycle,
                // and a rebind replaces the previous load.
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = urls.size
        }
        (popupContentView as ViewGroup).addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The start page is clamped: a position of 9 with four URLs opens the last one, and an
        // empty list asks for page 0.
        pager.setCurrentItem(position.coerceIn(0, (urls.size - 1).coerceAtLeast(0)), false)
    }

    companion object {
        /** 从列表里的 [srcView] 打开第 [position] 张图 */
        fun show(context: Context, srcView: ImageView, recyclerView: RecyclerView?, position: Int, urls: List<String>, imageViewId: Int): ImagePopup {
            return ImagePopup(context, urls, position).also { XPopup.Builder(context).asCustom(it).show() }
        }
    }
}
