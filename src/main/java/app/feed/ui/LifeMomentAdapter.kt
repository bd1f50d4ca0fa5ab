/*
 * Base RecyclerView adapter that holds shared binding helpers for feed moment rows and love card
 * rows: media grids, video covers, praise state, badges and click routing. Subclasses supply the
 * backing list and getMoment, and each position-based helper returns early when getMoment yields
 * null. All image binding goes through bindImageList, which shows either one sized image or a grid
 * of two or three columns, and swaps the grid spacing decoration to match. User actions leave the
 * adapter through nullable callbacks keyed by adapter position, and image popups announce that
 * they are open or closed on the "FEED_SHOW_IMAGE" event bus channel. Call notifyItemRemovedAt
 * only after the item has been removed from list, so the remaining rows rebind with current
 * positions.
 */
package app.feed.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setTextOrGone
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.Pic
import com.melmeren.tk.common.view.PhotoRV
import com.melmeren.tk.feed.dialog.FeedImagePopup
import com.melmeren.tk.feed.dialog.FeedLoveImagePopup
import app.ui.adapter.PhotoAdapter
import app.ui.helper.numberToDimen
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.DialogManager
import app.user.AppSession
import feed.binding.LayoutFeedVideoBinding
import router.RouteNavigator
import moment.MomentService
import com.ctetin.expandabletextviewlibrary.app.StatusType

/**
 * Subclasses decide how a position maps to a LifeMoment, and list only supplies the item count.
 */
abstract class LifeMomentAdapter<VH : RecyclerView.ViewHolder, T>(val list: List<T>) :
    RecyclerView.Adapter<VH>() {
    /**
     * The adapter creates one instance of each decoration and shares it across every grid it
     * binds, so bindImageList can match a grid's current decoration by instance.
     */
    private val spanThreeDecoration = GridSpacingItemDecoration(3, 4.numberToDimen(), false)
    private val spanTwoDecoration = GridSpacingItemDecoration(2, 4.numberToDimen(), false)

    /**
     * Each callback receives the adapter position that was captured when the row was bound.
     */
    var praiseCallback: ((Int) -> Unit)? = null
    var deleteCallback: ((Int) -> Unit)? = null
    var shareCallback: ((Int) -> Unit)? = null
    var toggleCallback: ((Int) -> Unit)? = null


    /**
     * A null result makes the position-based binders skip the row.
     */
    abstract fun getMoment(position: Int): LifeMoment?

    override fun getItemCount() = list.size


    /**
     * 绑定图片多图区域
     */
    fun bindMomentMedia(
        position: Int, imageView: ImageView, recyclerView: PhotoRV, videoViewLayout: LayoutFeedVideoBinding
    ) {
        // All three media views are hidden before the lookup, so a missing moment or an empty
        // picture list leaves none of them showing.
        videoViewLayout.root.isVisible = false
        imageView.isVisible = false
        recyclerView.isVisible = false
        val moment = getMoment(position) ?: return

        bindImageList(moment.pic, imageView, recyclerView) { view, index ->
            showFeedImagePopup(view.context, position, moment, view, recyclerView, index)
        }
    }


    /**
     * 绑定视频区域
     */
    fun bindVideoView(
        position: Int,
        imageView: ImageView,
        recyclerView: RecyclerView,
        videoViewLayout: LayoutFeedVideoBinding
    ) {
        // The outline is applied even when getMoment returns null and the rest of the binding is
        // skipped.
        videoViewLayout.root.setRoundedOutline(4.numberToPx())

        val moment = getMoment(position) ?: return

        videoViewLayout.root.foreground = ContextCompat.getDrawable(
            imageView.context, R.drawable.ripple_8dp
        )
        videoViewLayout.ivVideoFirst.loadImage(
            moment.videoFirst,
            transformer = {
                placeholder(R.drawable.shape_f1f1f1)
            })
        videoViewLayout.root.isVisible = true
        imageView.isVisible = false
        recyclerView.isVisible = false
        videoViewLayout.root.setOnClickListener {
            showFeedImagePopup(imageView.context, position, moment, videoViewLayout.ivVideoFirst)
            // Any exception thrown while stopping the player is swallowed, so the popup opens
            // either way.
            runCatching {
                videoViewLayout.videoView.player?.stop()
            }
        }
    }

    /**
     * 绑定图片列表
     */
    fun bindImageList(
        imageList: List<Pic>,
        singleView: ImageView,
        recyclerView: PhotoRV,
        onClick: (ImageView, Int) -> Unit,
    ) {
        // 首先根据图片数量确定 spanCount
        val spanCount = if (imageList.size == 2 || imageList.size == 4) 2 else 3
        val topSpace = if (spanCount == 2) 4 else 4
        // 根据 spanCount 选择对应的 ItemDecoration
        val decoration = lazy(LazyThreadSafetyMode.NONE) {
            // The lazy block resolves only on the multi-image path, where a decoration is needed.
            if (spanCount == 2) spanTwoDecoration else spanThreeDecoration
        }

        // 设置适配器
        if (imageList.size > 1) {
            singleView.isVisible = false
            recyclerView.isVisible = true
            recyclerView.setHasFixedSize(true)
            // 添加新的布局管理器和分隔符
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)

            // Index 0 is assumed to hold the decoration this method added on an earlier bind of
            // the same RecyclerView. The cast fails if some other decoration sits there.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(decoration.value)
            } else {
                val itemDecoration = recyclerView.getItemDecorationAt(0) as GridSpacingItemDecoration
                // With two shared instances, the decoration is swapped only when the column count
                // differs from the last bind. For example, a row going from 4 images (2 columns)
                // to 3 images (3 columns) gets a swap.
                if (itemDecoration != decoration.value) {
                    // 如果列数不同，替换分隔符
                    recyclerView.removeItemDecorationAt(0)
                    recyclerView.addItemDecoration(decoration.value)
                }
            }
            recyclerView.clipToOutline = true
            // A new PhotoAdapter is created on every bind, so the grid always reflects the current
            // list and click handler.
            recyclerView.adapter = PhotoAdapter(imageList, onClick)
        } else if (imageList.size == 1) {
            singleView.isVisible = true
            recyclerView.isVisible = false
            val pic = imageList[0]
            val params = singleView.layoutParams as ConstraintLayout.LayoutParams

            // The longer side is fixed at 300.numberToDimen() and the shorter side is scaled to
            // the aspect ratio. For a 600×900 portrait pic, width = height / 1.5, so if the
            // dimension were 300 the width would be 200. For an 800×400 landscape pic, height =
            // width / 2. A zero width or height gives a square.
            if (pic.height > pic.width) {
                params.height = 300.numberToDimen()
                params.width = if (pic.width == 0) params.height else (params.height / (pic.height.toFloat() / pic.width)).toInt()
            } else {
                params.width = 300.numberToDimen()
                params.height = if (pic.height == 0) params.width else (params.width / (pic.width.toFloat() / pic.height)).toInt()
            }

            singleView.layoutParams = params
            singleView.clipToOutline = true
            // topSpace is 4 in both column cases, so the single image always uses the same corner
            // radius.
            singleView.setRoundedOutline(topSpace.numberToPx())
            singleView.scaleType = ImageView.ScaleType.CENTER_CROP
            singleView.foreground = ContextCompat.getDrawable(
                singleView.context,
                R.drawable.ripple_4dp
            )
            singleView.loadRoundImage(pic.smallPic, topSpace.numberToDimen(),
                transformer = {
                    placeholder(R.drawable.shape_f1f1f1_4)
                })
            singleView.setOnClickListener {
                onClick(singleView, 0)
            }
        }
    }


    /**
     * 绑定爱情卡
     */
    fun bindLoveCard(love: FeedLove?, holder: LifeFeedAdapter.LoveViewHolder) {
        // A null love leaves every view in the holder untouched.
        if (love == null) return

        holder.binding.apply {
            portraitLeft.setPortraitAndFrame(love.loveUserAvatar, love.loveDecoration?.avatarFrame)
            portraitRight.setPortraitAndFrame(
                love.loveTargetUserAvatar,
                love.loveTargetDecoration?.avatarFrame
            )
            tvName1.setNickname(love.loveUserNickname, love.loveDecoration?.colorNickname)
            tvName2.setNickname(
                love.loveTargetUserNickname,
                love.loveTargetDecoration?.colorNickname
            )
            tvTitle.setTextOrGone(love.loveTitle)
            loveContentView.bind(love)
            loveContentView.setContent(love.loveContent)
            // 点击切换内容的展开/收起状态
            contentLayout.setOnClickListener {
                // The expand state is stored on the FeedLove object itself, so it survives
                // rebinding. Any status other than contract is treated as expanded and switches to
                // contract. The content view is then rebound with the new status.
                if (love.status == StatusType.STATUS_CONTRACT) {
                    love.status = StatusType.STATUS_EXPAND
                } else {
                    love.status = StatusType.STATUS_CONTRACT
                }
                loveContentView.bind(love)
                loveContentView.setContent(love.loveContent)
            }

            val imgList = love.lovePicList
            // This else branch is needed because bindImageList hides nothing for an empty list,
            // and otherwise a recycled holder would keep showing the previous card's pictures.
            if (imgList.isNotEmpty()) {
                bindImageList(imgList, ivSingleView, rvPhoto) { view, index ->
                    FeedLoveImagePopup.create(
                        view.context, love, view, rvPhoto, index
                    )
                }
            } else {
                ivSingleView.isVisible = false
                rvPhoto.isVisible = false
            }
            loveInfo.setLoveData(love)
            actionView.nonDoubleClick {
                RouteNavigator.navigate("/life/loverDetail", love.loveId)
            }
        }
    }

    fun bindVipAndStatus(
        data: LifeMoment, vipIv: ImageView, realPortraitTv: View, tvStatus: View
    ) {
        // The VIP icon shows only for male users, and the real-portrait label only for non-male
        // users whose avatarStatus is 1.
        vipIv.isVisible = data.isVip && data.isMale
        realPortraitTv.isVisible = data.avatarStatus == 1 && !data.isMale
        // The online indicator is never shown on the current user's own moments.
        tvStatus.isVisible = data.isOnline == 1 && data.uid != AppSession.instance.userId
    }

    /**
     * 绑定心动
     */
    fun bindHeartbeat(tvHeartbeat: TextView, data: LifeMoment) {
        // Own moments hide the button, and the label depends on whether a greeting has already
        // been sent.
        tvHeartbeat.isVisible = data.uid != AppSession.instance.userId
        tvHeartbeat.text = if (data.isGreet) "私信" else "心动"
    }


    fun bindCommentCount(textView: TextView, data: LifeMoment) {
        val count = data.commentNum
        // A zero count shows a text label instead of "0".
        textView.text = if (count == 0) "评论" else "$count"
    }

    fun bindTopic(data: LifeMoment, view: TextView) {
        val topic = data.topic
        if (topic != null) {
            view.isVisible = true
            view.text = topic.title
        } else {
            view.isVisible = false
        }
    }


    fun bindPraise(
        tvStar: TextView, ivStar: ImageView, lottie: LottieAnimationView, data: LifeMoment
    ) {
        val count = data.praiseCount
        // A zero praise count shows empty text rather than "0".
        tvStar.text = if (count == 0) "" else "$count"
        ivStar.isSelected = data.praiseState == 1
        if (data.praiseState == 1) {
            // Posting delays the swap until after the current layout pass. The static icon becomes
            // invisible but keeps its space while the animation restarts from the beginning.
            tvStar.post {
                ivStar.isInvisible = true
                lottie.isVisible = true
                lottie.cancelAnimation()
                lottie.playAnimation()
            }
        } else {
            ivStar.isVisible = true
            lottie.isVisible = false
        }
    }

    fun bindMomentClickListeners(position: Int, vararg view: View) {
        val moment = getMoment(position) ?: return
        // One listener instance is shared by all given views, and it captures this moment and
        // position at bind time.
        val listener = PraiseClickListener(moment, position)
        for (view in view) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * 仅在未点赞时触发点赞回调
     */
    inner class PraiseClickListener(val data: LifeMoment, val position: Int) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps on an already-praised moment do nothing, because only praiseState 0 reaches the
            // callback.
            if (data.praiseState == 0) {
                praiseCallback?.invoke(position)
            }
        }
    }

    fun bindImageClick(
        position: Int,
        imageView: ImageView,
    ) {
        imageView.setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            // The moment is looked up again inside the block instead of using a value captured at
            // bind time.
            AppSession.instance.runIfNotRestricted {
                val moment = getMoment(position) ?: return@runIfNotRestricted
                DialogManager.showFeedMomentMenu(
                    imageView.context,
                    moment,
                    { deleteCallback?.invoke(position) },
                    { MomentService.getInstance().deleteMoment(moment) }
                )
            }
        }
    }

    /**
     * 显示图片弹窗
     */
    fun showFeedImagePopup(
        context: Context,
        position: Int,
        moment: LifeMoment,
        view: ImageView,
        rvPhoto: RecyclerView? = null,
        index: Int = 0
    ) {
        // true is posted before the popup is created, and the matching false is posted from
        // onDismissCallback.
        LiveEventBus.get<Any>("FEED_SHOW_IMAGE").post(true)
        val popup = FeedImagePopup.createPopup(context, moment, view, rvPhoto, index)
        // Deleting from the popup goes through the owner's deleteCallback, while the permission
        // callback deletes through MomentService directly.
        popup.popDeleteCallback = {
            deleteCallback?.invoke(position)
        }
        popup.onDismissCallback = {
            LiveEventBus.get<Any>("FEED_SHOW_IMAGE").post(false)
        }
        popup.popPermissionCallback = {
            MomentService.getInstance().deleteMoment(moment)
        }
    }

    fun isOwnMoment(lifeMoment: LifeMoment): Boolean {
        return lifeMoment.uid == AppSession.instance.userId
    }

    fun openMomentUserDetail(feedMoment: LifeMoment) {
        openUserDetail(feedMoment.sex, feedMoment.uid)
    }

    fun openUserDetail(sex: Int, uid: String) {
        // Navigation is skipped when the target shares the current user's sex. If userInfo is
        // null, the comparison is with null, so it is false and navigation proceeds.
        if (sex == AppSession.instance.userInfo?.sex) {
            return
        }
        RouteNavigator.navigate("/home/userDetail", uid)
    }

    /**
     * 通知指定位置的项已被移除
     */
    fun notifyItemRemovedAt(position: Int) {
        notifyItemRemoved(position)
        // 更新剩余项
        if (position != list.size) {
            // Rebinding the following rows refreshes the positions captured by their listeners and
            // callbacks. For example, removing position 2 leaves a list of 5, and positions 2
            // through 4 (count 3) are rebound.
            notifyItemRangeChanged(position, list.size - position)
        }
    }
}
