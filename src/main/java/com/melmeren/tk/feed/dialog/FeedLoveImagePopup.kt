/*
 * Full-screen picture viewer for a FeedLove post between two users: shows lovePicList, both users'
 * avatars with frames and their nicknames, the text and a heartbeat counter, and keeps the counter
 * in step with bus events. Factory.create builds the popup, passes images, anchor and start
 * position through showImages, then shows it through XPopup with a black navigation bar. onCreate
 * binds the layout, places the page indicator below the status bar, wires the close button, fills
 * the views from feedLove and subscribes to "FEED_LOVE_BLESS"; a matching event mutates feedLove
 * in place.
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
import feed.binding.DialogFeedLoveImageBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.LoveBlessData
import com.melmeren.tk.feed.R
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToPx
import loader.FeedImageLoader
import com.lxj.xpopup.XPopup

open class FeedLoveImagePopup(
    context: Context,
    private val feedLove: FeedLove
) : BaseFeedImagePopup(context) {

    /**
     * Null until onCreate; getPagerView returns null before then.
     */
    private var binding: DialogFeedLoveImageBinding? = null

    companion object Factory {

        fun create(
            context: Context,
            love: FeedLove,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedLoveImagePopup {
            val lovePopup = FeedLoveImagePopup(context, love)
            // lovePicList is the image source and is set before show() is called.
            lovePopup.showImages(
                imageView, rvPhoto, imageViewId, imagePosition,
                love.lovePicList, FeedImageLoader(false)
            )
            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .asCustom(lovePopup)
                .show()
            // The popup is already showing when returned.
            return lovePopup
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_feed_love_image

    override fun getPagerView(): TextView? {
        return binding?.pagerIndicator
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogFeedLoveImageBinding.bind(customView)

        // Must follow the bind line, because getPagerView reads binding.
        updatePageIndicator()

        binding?.pagerIndicator?.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Top margin is status bar height plus numberToPx of 10, e.g. 72 px plus 30 px gives
            // 102 px; the cast throws unless the parent is a ConstraintLayout.
            layoutParams.setMargins(0, context.getStatusBarHeight() + 10.numberToPx(), 0, 0)
            it.layoutParams = layoutParams
        }

        //关闭
        binding?.closeImage?.setOnClickListener { v ->
            dismissOnClick(v)
        }

        bindData()
        // Lifecycle-bound to this popup; all events arrive and onLoveBlessChanged filters them.
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) {
            onLoveBlessChanged(it)
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun onLoveBlessChanged(data: LoveBlessData) {
        // Only the matching post is updated: loveHotNum and status (as bless) go into feedLove
        // itself, so other holders of that object see them, then heartbeat redraws.
        if (data.loveId == feedLove.loveId) {
            feedLove.loveHotNum = data.loveHotNum
            feedLove.bless = data.status
            binding?.heartbeat?.refresh()
        }
    }


    private fun bindData() {
        // headImage1 and name1 show the loveUser side, headImage2 and name2 the loveTarget side; a
        // null decoration passes a null frame and null nickname colour.
        binding?.run {
            //头像
            headImage1.setPortraitAndFrame(feedLove.loveUserAvatar, feedLove.loveDecoration?.avatarFrame)
            headImage1.setBorderStyle(R.color.white, 1)
            headImage2.setPortraitAndFrame(feedLove.loveTargetUserAvatar, feedLove.loveTargetDecoration?.avatarFrame)
            headImage2.setBorderStyle(R.color.white, 1)
            //昵称
            name1.setNickname(
                feedLove.loveUserNickname,
                feedLove.loveDecoration?.colorNickname
            )
            name2.setNickname(
                feedLove.loveTargetUserNickname,
                feedLove.loveTargetDecoration?.colorNickname
            )
            // 热力值
            heartbeat.setLoveData(feedLove)

            // A null loveContent becomes an empty string, which hides textContextLayout.
            bindContent(textContextLayout, content, feedLove.loveContent.orEmpty())
        }
    }


}
