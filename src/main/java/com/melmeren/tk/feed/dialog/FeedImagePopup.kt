/*
 * Shows a feed moment's pictures, or its single video, in a full-screen popup on a black
 * background, with the author's details, a praise button, a greet-or-chat button and a more menu.
 * createPopup builds the list of items, attaches a FeedImageLoader and shows the popup through an
 * XPopup builder; onCreate then binds the views. For video moments, the loader's callbacks drive
 * the play icon and a coroutine that refreshes the progress bar. Two LiveEventBus channels update
 * the privacy icon and the greet state while the popup is open. The shared binding and changeJob
 * are released in onDismiss and onDestroy.
 */
package com.melmeren.tk.feed.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToPx
import app.user.ActivityStack
import app.user.AppSession
import app.user.ChatNotifier
import app.user.DialogManager
import app.util.DurationFormatter
import loader.FeedImageLoader
import app.util.VideoItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setTopDrawable
import com.melmeren.tk.common.extension.setTextColorRes
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.feed.R
import com.melmeren.tk.common.R as CommonR
import feed.binding.FeedImageDialogBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.VideoPlayer
import praise.PraiseManager
import router.RouteNavigator
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor")
class FeedImagePopup(context: Context, val feedMoment: LifeMoment) : BaseFeedImagePopup(context) {
    /**
     * Set in onCreate and cleared in onDestroy; every view access uses a safe call, so callbacks
     * that arrive after destroy change nothing.
     */
    private var binding: FeedImageDialogBinding? = null
    /**
     * Holds the one running progress loop; changeProgress cancels the old job before it starts a
     * new one.
     */
    private var changeJob: Job? = null

    /**
     * The delete action in the more menu only dismisses the popup and runs this when it is set; if
     * it is null, the action does nothing.
     */
    var popDeleteCallback: (() -> Unit)? = null
    var popPermissionCallback: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = FeedImageDialogBinding.bind(customView)
        bgColor = Color.BLACK
        updatePageIndicator()
        binding?.tvPagerIndicator?.let {
            // 设置 pagerIndicator 的 layoutParams 的 topMargin为状态栏高度加10
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, context.getStatusBarHeight() + 10.numberToPx(), 0, 0)
            it.layoutParams = layoutParams
        }

        binding?.ivClose?.setOnClickListener { dismiss() }

        (imageLoader as? FeedImageLoader)?.takeIf { feedMoment.type == 2 }?.let {
            it.playStateCallback = { isPlaying ->
                if(isPlaying){
                    binding?.ivControl?.setImageResource(R.mipmap.ic_feed_popup_pause_bottom)
                    // Each time playback starts, the progress loop restarts from the player's
                    // current position.
                    it.player?.let { it1 -> changeProgress(it1) }
                } else binding?.ivControl?.setImageResource(R.mipmap.ic_feed_popup_play_bottom)
            }
            it.durationCallback = { duration -> binding?.tvEndTime?.text = duration }
            it.readyCallback = {
                // 视频就绪后绑定播放按钮并开始刷新进度
                if(feedMoment.type == 2 && imageLoader is FeedImageLoader) {
                    binding?.ivControl?.setOnClickListener { _ ->
                        it.togglePlay()
                    }
                    // The non-null assertion requires the loader's player to exist by the time
                    // readyCallback fires, or this throws.
                    changeProgress(it.player!!)
                }
            }
        }

        bindContent()

        // 监听是否为隐私
        LiveEventBus.get<LifeMoment>("FEED_PRIVATE")
            .observe(this) { moment ->
                binding?.let {
                    // Events for other moments are ignored; the lock icon shows only on the
                    // viewer's own moment when isAllowOtherSee is 0.
                    if (moment.id == feedMoment.id) {
                        feedMoment.isAllowOtherSee = moment.isAllowOtherSee
                        val isShow =
                            feedMoment.uid == AppSession.instance.userId && feedMoment.isAllowOtherSee == 0
                        it.ivIsAllowOtherSee.isVisible = isShow
                    }
                }
            }
        // 有人打招呼了
        LiveEventBus.get<String>("USER_HEART")
            .observe(this) { uid ->
                if (feedMoment.uid == uid) {
                    // The local moment is updated so that bindGreetState rebinds the button from
                    // it.
                    feedMoment.greet = 1
                    bindGreetState(feedMoment)
                }
            }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback?.invoke()
        (imageLoader as FeedImageLoader).prepare()
        changeJob?.cancel()
    }

    private fun bindTopic(feedMoment: LifeMoment, tv: TextView) {
        if(feedMoment.topic != null) {
            tv.visibility = View.VISIBLE
            tv.text = feedMoment.topic?.title
        } else {
            tv.visibility = View.GONE
        }
    }

    /**
     * Percent is position*100/duration in integer math: position 4500 and duration 15000 give 30,
     * and 14990 of 15000 gives 99, so the loop keeps going until position reaches duration. While
     * duration is 0, progress stays 0 and the loop keeps polling without touching the views.
     */
    private fun changeProgress(player: VideoPlayer) {
        changeJob?.cancel()
        changeJob = lifecycleScope.launch {
            var progress = 0
            if (player.duration != 0L) {
                progress = (player.position * 100 / player.duration).toInt()
                binding?.progressVideo?.progress = progress
                binding?.tvStartTime?.text = DurationFormatter.format((player.position / 1000).toInt())
            }
            // 未播放完时每100毫秒刷新一次
            if (progress != 100) {
                delay(100L)
                // Recursion launches a new coroutine rather than looping; the cancel inside that
                // call hits the finishing coroutine, which has no work left.
                changeProgress(player)
            }
        }
    }

    private fun showMoreMenu() = DialogManager.showFeedMomentMenu(
        context,
        feedMoment,
        {
            popDeleteCallback?.let {
                this@FeedImagePopup.dismiss()
                it()
            }
        },
        { popPermissionCallback?.invoke() }
    )


    @SuppressLint("SetTextI18n")
    fun bindPraiseClicks(vararg views: View) {
        // Every given view shares one listener, which captures currentPosition at bind time.
        val clickListener = PraiseClickListener(currentPosition)
        views.forEach { it.setOnClickListener(clickListener) }
    }

    inner class PraiseClickListener(val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps act only while the moment is unpraised, so a praise can't be undone from here.
            if (feedMoment.praiseState == 0) {
                refreshPraise()
            }
        }
    }

    /**
     * The callback re-reads praiseCount and praiseState from feedMoment, and skips all UI work
     * once the popup is off the window.
     */
    private fun refreshPraise() = PraiseManager.instance.checkPraise(feedMoment) {
        if (isAttachedToWindow) {
            binding?.run {
                tvStar.text =
                    if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()
                ivStar.isSelected = feedMoment.praiseState == 1
                if (feedMoment.praiseState == 1) {
                    // The static star is hidden and the animation is cancelled and then replayed,
                    // so it always starts from its first frame; posting defers this to a later
                    // pass of the UI thread.
                    tvStar.post {
                        ivStar.visibility = View.INVISIBLE
                        lottie.visibility = View.VISIBLE
                        lottie.cancelAnimation()
                        lottie.playAnimation()
                    }
                } else {
                    ivStar.visibility = View.VISIBLE
                    lottie.visibility = View.GONE
                }
            }
        }
    }

    private fun bindGreetState(feedMoment: LifeMoment) {
        binding?.tvHeartbeat?.run {
            // Order matters in all three choices below: isGreet wins over isMale, so a greeted
            // male author gets the greeted label, icon, background and color.
            text = when {
                feedMoment.isGreet -> "私信"
                feedMoment.isMale -> "搭讪"
                else -> "心动"
            }
            val topDrawableRes = when {
                feedMoment.isGreet -> CommonR.mipmap.ic_chat_20
                feedMoment.isMale -> CommonR.mipmap.ic_accost_20
                else -> CommonR.mipmap.ic_heart_20
            }
            setTopDrawable(topDrawableRes)
            val drawableRes = when {
                feedMoment.isGreet -> CommonR.drawable.shape_private_chat_bg
                else -> CommonR.drawable.shape_heart_bg
            }
            setBackgroundResource(drawableRes)
            val textColorRes = when {
                feedMoment.isGreet -> CommonR.color.color_FF5252
                else -> CommonR.color.color_222222
            }
            setTextColorRes(textColorRes)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent() = binding?.run {
        // 推荐标签
        tvRecommend.isVisible = feedMoment.isRecommend == 1
        // 点赞区域
        ivStar.visibility = View.VISIBLE
        lottie.visibility = View.GONE
        ivStar.isSelected = (feedMoment.praiseState == 1)
        // The star, its count and the animation all use the same praise listener.
        bindPraiseClicks(tvStar, ivStar, lottie)
        val decoration = feedMoment.decoration
        // 头像
        ivHead.setPortraitAndFrame(feedMoment.avatar, decoration?.avatarFrame)
        // 时间
        tvTime.text = feedMoment.time
        // 名称
        tvName.setNickname(feedMoment.nickname, feedMoment.decoration?.colorNickname, false)
        // 年龄
        tvGender.text = feedMoment.age.toString()
        // 是否为隐私
        val isShow = feedMoment.uid == AppSession.instance.userId && feedMoment.isAllowOtherSee == 0
        ivIsAllowOtherSee.isVisible = isShow
        // 点赞数量
        tvStar.text = if (feedMoment.praiseCount == 0) "" else feedMoment.praiseCount.toString()
        // 话题
        bindTopic(feedMoment, tvTag)
        // 动态内容
        bindContent(layoutTextContext, tvContent, feedMoment.content)

        tvTag.setOnClickListener {
            feedMoment.topic?.also { RouteNavigator.navigate("/life/topic", it) }
        }
        // type=2为视频
        groupVideo.isVisible = feedMoment.type == 2
        // 打招呼或私聊
        tvHeartbeat.isVisible = feedMoment.uid != AppSession.instance.userId
        bindGreetState(feedMoment)
        tvHeartbeat.setOnClickListener {
            // An author already greeted opens a private chat after dismissing; otherwise a heart
            // is sent from the top activity, and nothing happens if there is none.
            if (feedMoment.isGreet) {
                dismiss()
                ChatNotifier.openP2pChat(feedMoment.uid, feedMoment.avatar, feedMoment.nickname)
            } else {
                ActivityStack.instance.currentActivity()?.let { topActivity ->
                    AppSession.instance.sendHeartFromPage(
                        topActivity,
                        root,
                        feedMoment.uid,
                        fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                    )
                }
            }
        }
        // 更多菜单
        ivMore.setOnClickListener { showMoreMenu() }
        // 是否是VIP
        vipIv.isVisible = feedMoment.isVip && feedMoment.isMale
        realPortraitTv.isVisible = feedMoment.avatarStatus == 1 && !feedMoment.isMale
        tvStatus.isVisible = feedMoment.isOnline == 1
    }

    override fun onShow() {
        super.onShow()
        // Posting makes prepare run after the current show pass has finished.
        post { (imageLoader as FeedImageLoader).prepare() }
    }

    override fun getPagerView(): TextView? {
        return binding?.tvPagerIndicator
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feed_image
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here makes later event and loader callbacks do nothing.
        binding = null
        changeJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // runCatching swallows any failure, including a failed cast, so pausing can't crash the
        // lifecycle callback.
        if (imageLoader != null) {
            runCatching {
                if (feedMoment.type == 2) {
                    (imageLoader as FeedImageLoader).pause()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (imageLoader != null) {
            runCatching {
                if (feedMoment.type == 2) {
                    (imageLoader as FeedImageLoader).resume()
                }
            }
        }
    }

    companion object {
        fun createPopup(
            context: Context,
            feedMoment: LifeMoment,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedImagePopup {
            val feedPopup = FeedImagePopup(context, feedMoment)
            feedPopup.setSourceView(imageView, imagePosition)
            // A video moment with a non-null video becomes a one-item list; every other moment
            // uses pic, so a type-2 moment with a null video falls back to its pictures with
            // isVideo false.
            val videos = if(feedMoment.type == 2 && feedMoment.video != null) {
                listOf(VideoItem(feedMoment.video, feedMoment.videoFirst))
            } else feedMoment.pic
            val isVideo = videos.size == 1 && feedMoment.type == 2 && feedMoment.video != null
            feedPopup.setUrlList(videos)
            // The page listener is registered only when pic has more than one entry; it refreshes
            // the indicator and rebinds the source view for the new position.
            if(feedMoment.pic.size > 1) feedPopup.setOnPageChanged { popupView, position ->
                feedPopup.updatePageIndicator()
                feedPopup.bindSourceView(popupView, position, rvPhoto, imageViewId, videos)
            }
            feedPopup.isVisiblePagerIndicator = false
            feedPopup.isVisibleSaveButton = false
            // The loader is set before show, so the casts to FeedImageLoader in onCreate and
            // onShow find it.
            feedPopup.setImageLoader(FeedImageLoader(isVideo))
            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .asCustom(feedPopup)
                .show()
            // The popup is returned already showing, so the caller sets popDeleteCallback and
            // popPermissionCallback after it is visible.
            return feedPopup
        }
    }
}
