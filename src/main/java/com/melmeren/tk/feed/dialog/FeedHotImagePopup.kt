/*
 * Full-screen picture viewer for a FeedHot post: shows its hotImages, title, text, review content
 * and a heat counter, and keeps the counter in step with changes announced on an event bus.
 * Factory.create builds the popup, passes it the anchor view, optional RecyclerView, image view
 * id, start position and images through showImages, then shows it through XPopup with a black
 * navigation bar. onCreate binds the layout, moves the page indicator below the status bar, wires
 * the close button, fills the views from feedHot and subscribes to "FEED_HOT_BLESS" events; a
 * matching event mutates feedHot in place.
 */
package com.melmeren.tk.feed.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.IdRes
import feed.binding.FeedHotImageDialogBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.HotBlessData
import com.melmeren.tk.feed.R
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToPx
import loader.FeedImageLoader
import com.lxj.xpopup.XPopup

open class FeedHotImagePopup(
    context: Context,
    val feedHot: FeedHot
) : BaseFeedImagePopup(context) {

    /**
     * Null until onCreate, so getPagerView returns null before then.
     */
    private var binding: FeedHotImageDialogBinding? = null

    companion object Factory {

        fun create(
            context: Context,
            feedHot: FeedHot,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedHotImagePopup {
            val popup = FeedHotImagePopup(context, feedHot)

            // Images and start position are handed over before show() is called.
            popup.showImages(
                imageView, rvPhoto, imageViewId, imagePosition,
                feedHot.hotImages, FeedImageLoader(false)
            )

            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .asCustom(popup)
                .show()
            // Creation and display happen in one call; the caller gets the already-shown popup.
            return popup
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_feed_hot_image

    override fun getPagerView(): TextView? {
        return binding?.tvPagerIndicator
    }

    override fun onCreate() {
        super.onCreate()
        binding = FeedHotImageDialogBinding.bind(customView)

        // getPagerView reads binding, so this must follow the bind line or the indicator would be
        // null.
        updatePageIndicator()

        binding?.tvPagerIndicator?.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Top margin is the status bar height plus numberToPx of 10; e.g. a 72 px status bar
            // and a 30 px result give 102 px. The cast throws if the indicator's parent is not a
            // ConstraintLayout.
            layoutParams.setMargins(0, context.getStatusBarHeight() + 10.numberToPx(), 0, 0)
            it.layoutParams = layoutParams
        }

        //关闭
        binding?.ivClose?.setOnClickListener { v ->
            dismissOnClick(v)
        }

        bindData()
        // Observing with this popup as owner ties the subscription to its lifecycle; every event
        // arrives here and onHotBlessChanged filters by id.
        LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").observe(this) {
            onHotBlessChanged(it)
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun onHotBlessChanged(data: HotBlessData) {
        // Events for other posts are ignored. Count and status are written into feedHot itself, so
        // any other code holding the same object sees them, and refresh redraws tvFire from it.
        if (data.hotId == feedHot.hotId) {
            feedHot.hotCount = data.hotCount
            feedHot.haveAddHot = data.status
            binding?.tvFire?.refresh()
        }
    }


    private fun bindData() {
        binding?.run {
            // 标题
            tvTitle.text = feedHot.hotTitle
            // 动态内容
            tvContent.text = feedHot.hotContent
            // 评论内容
            tvNum.text = feedHot.reviewContent
            // 热力值
            tvFire.setHotData(feedHot)

            // A null hotContent becomes an empty string, which hides the text container.
            bindContent(layoutTextContext, tvContent, feedHot.hotContent.orEmpty())
        }
    }
}
