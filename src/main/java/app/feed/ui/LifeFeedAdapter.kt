/*
 * A RecyclerView adapter that renders a mixed feed list of FeedNewBean items: moments, a love
 * card, hot topics with one image or with several, and a banner. getItemViewType turns each item's
 * type into one of the private integer codes, where hot items split by image count.
 * onCreateViewHolder inflates the matching binding, and the two-argument onBindViewHolder sends
 * each holder class to its own bind method. Partial refreshes arrive as FeedRefresh payloads that
 * update a single widget without a full rebind. Clicks go to RouteNavigator paths or to
 * FeedHotImagePopup, and moment helpers such as bindPraise, bindHeartbeat and shareCallback come
 * from the LifeMomentAdapter superclass.
 */
package app.feed.ui

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter
import router.RouteNavigator
import app.ui.helper.getScreenWidth
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.ChatNotifier
import app.user.AppSession
import app.util.CenteredImageSpan
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.melmeren.tk.common.base.BaseApplication
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setTextOrGone
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.FeedNewBean
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.net.entity.LifeFeedType
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.Pic
import com.melmeren.tk.feed.dialog.FeedHotImagePopup
import com.youth.banner.indicator.CircleIndicator
import feed.binding.FeedHotBinding
import feed.binding.FeedHotOneBinding
import feed.binding.FeedItemBinding
import feed.binding.ItemEmptyBinding
import feed.binding.ItemFeedBannerBinding
import feed.binding.ItemFeedImageBinding
import feed.binding.ItemLoveBinding
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * 生活流列表 Adapter：动态、恋爱卡片、热门话题（单图/多图）与 Banner 多类型条目。
 */
class LifeFeedAdapter(isShowCommentTip: Boolean, list: MutableList<FeedNewBean>) :
    app.feed.ui.LifeMomentAdapter<RecyclerView.ViewHolder, FeedNewBean>(list) {

    var expanded = false
    /**
     * Built lazily on first read with no synchronization, so it must only be read from one thread.
     * The span covers index 0 to 1, the leading space, so the centered image takes the place of
     * that character in front of the text.
     */
    private val commentTipText by lazy(LazyThreadSafetyMode.NONE) {
        SpannableString.valueOf(" 评论他的动态\n会收到对方的消息哦").also {
            it.setSpan(
                CenteredImageSpan(
                    BaseApplication.instance,
                    com.melmeren.tk.feed.R.mipmap.ic_im_redpacket_small
                ),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
    /**
     * Side length of the square single hot image: screen width minus the pixel values of 24 and
     * 32, split four ways. For example, with a width of 1080 and conversions of 72 and 96, this
     * gives (1080 - 72 - 96) / 4 = 228. It is computed once, so later width changes are not picked
     * up.
     */
    private val itemWidth by lazy(LazyThreadSafetyMode.NONE) {
        (BaseApplication.instance.getScreenWidth() - 24.numberToPx() - 32.numberToPx()) / 4
    }
    var showCommentTip = isShowCommentTip
    /**
     * View type codes 1 to 5; any other value, including the 404 returned for unknown or
     * out-of-range items, is inflated as an EmptyViewHolder.
     */
    private val typeFeed = 1
    private val typeLove = 2
    private val typeBanner = 3
    private val typeHotSingle = 4
    private val typeHotMulti = 5
    var selectedPosition = -1
    var refreshCallback: (() -> Unit)? = null

    /**
     * Returns the item's feed, which is null for love, hot and banner items; an index outside the
     * list throws.
     */
    override fun getMoment(position: Int): LifeMoment? {
        return list[position].feed
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end of the list get the 404 code instead of reading the list.
        if (position >= list.size) return 404
        return when (list[position].type) {
            LifeFeedType.LOVE.type -> {
                typeLove
            }

            LifeFeedType.FEED.type -> {
                typeFeed
            }

            LifeFeedType.HOT.type -> {
                // A null hot item or a null image list counts as 0 images. Elvis binds tighter
                // than the comparison, so 2 images give typeHotMulti, while 1 or 0 give
                // typeHotSingle.
                if (list[position].hot?.hotImages?.size ?: 0 > 1) typeHotMulti else typeHotSingle
            }

            LifeFeedType.BANNER.type -> {
                typeBanner
            }

            else -> 404
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the call goes to the superclass for a full bind, which reaches the
        // two-argument overload below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (holder is MomentViewHolder) {
                // Reads the moment at the holder's current adapter position rather than the
                // position argument.
                getMoment(holder.bindingAdapterPosition)?.also { moment ->
                    when (payloads[0]) {
                        FeedRefresh.Heart -> {
                            bindHeartbeat(holder.binding.tvHeartbeat, moment)
                        }

                        FeedRefresh.Private -> {
                            // The private-visibility icon shows only when the moment belongs to
                            // the signed-in user and isAllowOtherSee is 0.
                            holder.binding.ivIsAllowOtherSee.isVisible =
                                moment.uid == AppSession.instance.userId && moment.isAllowOtherSee == 0
                        }

                        FeedRefresh.Praise -> {
                            bindPraise(
                                holder.binding.tvStar,
                                holder.binding.ivStar,
                                holder.binding.lottie,
                                moment
                            )
                        }
                    }
                }
            } else if (holder is LoveViewHolder) {
                // Love and hot refreshes index the list by the position argument, unlike the
                // moment branch above.
                if (payloads[0] == FeedRefresh.Love) {
                    holder.binding.loveInfo.setLoveData(list[position].love)
                }
            } else if (holder is HotViewHolder) {
                if (payloads[0] == FeedRefresh.Hot) {
                    holder.binding.tvFire.setHotData(list[position].hot)
                }
            } else if (holder is HotCardViewHolder) {
                if (payloads[0] == FeedRefresh.Hot) {
                    holder.binding.tvFire.setHotData(list[position].hot)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each code from getItemViewType maps to one holder class; the else branch catches 404 and
        // any other code.
        return when (viewType) {
            /* Banner*/
            typeBanner -> {
                BannerViewHolder(
                    ItemFeedBannerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            /*love*/
            typeLove -> {
                LoveViewHolder(
                    ItemLoveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            typeHotSingle -> {
                HotViewHolder(
                    FeedHotOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            typeHotMulti -> {
                HotCardViewHolder(
                    FeedHotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            typeFeed -> {
                MomentViewHolder(
                    FeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                EmptyViewHolder(
                    ItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bindingAdapterPosition is -1 when the holder no longer maps to an item, and the method
        // returns before indexing the list.
        val adapterPosition = holder.bindingAdapterPosition
        if(adapterPosition < 0) return
        val item = list[adapterPosition]
        if (holder is MomentViewHolder) {
            bindMoment(holder, adapterPosition, item.feed)
        } else if (holder is BannerViewHolder) {
            bindBanner(holder, item.bannerList)
        } else if (holder is LoveViewHolder) {
            bindLoveCard(item.love, holder)
            // The more-button listener is attached again on every bind and opens the love route.
            holder.binding.moreView.nonDoubleClick(false) {
                onLoveMoreClick(it)
            }
        } else if (holder is HotViewHolder) {
            bindHot(holder, item.hot)
        } else if (holder is HotCardViewHolder) {
            bindHotCard(holder, item.hot)
        }
    }

    inner class MomentViewHolder(val binding: FeedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Storing the holder in the item view's tag lets code that only has the view get back
            // to its holder.
            itemView.tag = this
        }
    }

    private fun bindBanner(holder: BannerViewHolder, data: List<BannerBean>?) {
        // A null banner list skips setup. Otherwise each bind attaches a fresh BannerAdapter and
        // indicator, and ties the banner to the lifecycle owner found in the view tree.
        data?.also {
            holder.binding.banner
                .addBannerLifecycleObserver(holder.binding.banner.findViewTreeLifecycleOwner())
                .setAdapter(BannerAdapter(data))
                .setIndicator(CircleIndicator(holder.binding.banner.context))
        }
    }

    private fun bindMoment(
        holder: LifeFeedAdapter.MomentViewHolder,
        adapterPosition: Int,
        moment: LifeMoment?,
    ) {
        // Moment holders with a null feed are left as they were last bound.
        moment ?: return
        val binding = holder.binding
        // Resets the star to static and hides the animation, so a recycled holder does not carry
        // over state from another item.
        binding.ivStar.visibility = View.VISIBLE
        binding.lottie.visibility = View.GONE

        //点赞
        binding.ivStar.isSelected = moment.praiseState == 1
        val praiseCount = moment.praiseCount
        // A count of 0 shows empty text rather than "0".
        binding.tvStar.text =
            if (praiseCount == 0) "" else praiseCount.toString()
        //个人可见
        binding.ivIsAllowOtherSee.isVisible =
            moment.uid == AppSession.instance.userId && moment.isAllowOtherSee == 0
        //加载话题标签
        bindTopic(moment, binding.tvTag)

        //设置点赞点击事件

        val clickViews = arrayOf(
            binding.tvStar,
            binding.ivStar,
            binding.lottie,
        )
        // The position captured at bind time goes to the praise click handlers shared with the
        // superclass.
        bindMomentClickListeners(adapterPosition, *clickViews)
        //设置值
        binding.ivHead.setPortraitAndFrame(moment.avatar, moment.decoration?.avatarFrame)

        //心动值
        bindHeartbeat(binding.tvHeartbeat, moment)
        //心动按钮点击：已打招呼则开聊，否则回调

        binding.tvHeartbeat.nonDoubleClick {
            // Users who have already greeted go straight into a one-to-one chat. Otherwise
            // shareCallback receives the position captured at bind time.
            if (moment.isGreet) {
                ChatNotifier.openP2pChat(moment.uid, moment.avatar, moment.nickname)
            } else {
                shareCallback?.invoke(adapterPosition)
            }
        }
        binding.tvTime.text = moment.time
        binding.tvName.setNickname(moment.nickname, moment.decoration?.colorNickname)
        binding.tvContent.bind(moment)
        binding.tvContent.setContent(moment.content)
        binding.layoutTextContext.isVisible = moment.content.isNotEmpty()

        // The expand state is stored on the moment itself, so toggling it and rebinding the text
        // keeps the state when the holder is recycled.
        binding.layoutTextContext.setOnClickListener {
            if (moment.status == StatusType.STATUS_CONTRACT) {
                moment.status = StatusType.STATUS_EXPAND
            } else {
                moment.status = StatusType.STATUS_CONTRACT
            }
            binding.tvContent.bind(moment)
            binding.tvContent.setContent(moment.content)
        }
        //性别
        binding.tvGender.setSelected(moment.sex == 1)
        // Age is shown as plain text, and the gender view is selected when sex equals 1.
        binding.tvGender.setText(moment.age.toString())

        //照片


        if (moment.pic?.isNotEmpty() == true) {
            val ivSingleView = binding.ivSingleView
            val rvPhoto = binding.rvPhoto
            val layoutVideo = binding.layoutVideo
            bindMomentMedia(adapterPosition, ivSingleView, rvPhoto, layoutVideo)
        } else {
            if(moment.type == 2 && moment.video != null) {
                val ivSingleView = binding.ivSingleView
                val rvPhoto = binding.rvPhoto
                val layoutVideo = binding.layoutVideo
                bindVideoView(adapterPosition, ivSingleView, rvPhoto, layoutVideo)
            } else {
                binding.ivSingleView.setVisibility(View.GONE)
                binding.rvPhoto.setVisibility(View.GONE)
                binding.layoutVideo.root.setVisibility(View.GONE)
            }
        }
        //点击头像
        binding.ivHead.setOnClickListener {
            openMomentUserDetail(moment)
        }

        binding.tvName.setOnClickListener {
            openMomentUserDetail(moment)
        }
        //话题
        binding.tvTag.setOnClickListener {
            // A tap opens the topic route only when the moment has a topic.
            moment.topic?.also {
                RouteNavigator.navigate(
                    "/life/topic",
                    it
                )
            }

        }
        //进入详情页
        binding.root.nonDoubleClick {
            // A tap on the whole row opens the detail route with the moment id converted to a
            // string.
            RouteNavigator.navigate("/life/detail", moment.id.toString())

        }
        //标签
        val text = moment.recommendTitle
        val iconType = moment.recommendIconType
        binding.tagBottomTv.setRecommend(text, iconType)



        //vip
        bindVipAndStatus(moment, binding.vipIv, binding.realPortraitTv, binding.tvStatus)
    }

    //爱心数据
    class LoveViewHolder(val binding: ItemLoveBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onLoveMoreClick(view: View) {
        RouteNavigator.navigate("/life/love")
    }


    inner class HotViewHolder(val binding: FeedHotOneBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Null hot data leaves the holder unchanged.
     */
    private fun bindHot(holder: HotViewHolder, hot: FeedHot?) {
        hot ?: return
        val binding = holder.binding
        binding.tvTitle.setTextOrGone(hot.hotTitle)
        binding.tvContent.text = hot.hotContent
        binding.tvViewCount.text = hot.reviewContent
        /**
         * Forces the image to a square of itemWidth on each bind.
         */
        val layoutParams = binding.ivPic.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemWidth
        binding.ivPic.layoutParams = layoutParams
        /**
         * If the image list is empty, firstOrNull gives null, so only the placeholder color shows.
         */
        binding.ivPic.loadRoundImage(
            hot.hotImages.firstOrNull()?.smallPic,
            8.numberToPx()
        ) { placeholder(com.melmeren.tk.feed.R.color.color_F1F1F1) }
        //设置fire
        binding.tvFire.setHotData(hot)

        //设置图片点击
        binding.ivPic.setOnClickListener {
            onHotImageClick(hot, binding, it)
        }
        // 设置根布局点击
        binding.root.nonDoubleClick {
            onHotOpen(hot, it)
        }
    }


    private fun onHotImageClick(
        hot: FeedHot,
        binding: FeedHotOneBinding,
        view: View,
    ) {
        // The popup opens only when at least one image exists, anchored on the single image view.
        hot.hotImages.firstOrNull()?.also {
            FeedHotImagePopup.create(binding.ivPic.context, hot, binding.ivPic)
        }
    }

    /**
     * Opens hot detail by hotId; the clicked view is not used.
     */
    private fun onHotOpen(hot: FeedHot, view: View) {
        RouteNavigator.navigate("/life/hotDetail", hot.hotId)
    }


    inner class HotCardViewHolder(val binding: FeedHotBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EmptyViewHolder(val binding: ItemEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun bindHotCard(holder: HotCardViewHolder, hot: FeedHot?) {
        /**
         * Null hot data leaves the card as last bound.
         */
        hot ?: return
        holder.binding.apply {
            tvTitle.setTextOrGone(hot.hotTitle)
            tvContent.text = hot.hotContent
            tvViewCount.text = hot.reviewContent
            tvFire.setHotData(hot)

            // Shows at most four images. For example, 7 images give the first 4 through a subList
            // view of the same list, and 3 images are passed as they are.
            val images = if (hot.hotImages.size > 3) {
                hot.hotImages.subList(0, 4)
            } else {
                hot.hotImages
            }

            // A new adapter and grid layout manager are set on every bind. The popup receives the
            // tapped thumbnail, the grid and the index.
            rvPic.adapter = HotImageAdapter(
                items = images,
                clickListener = { view, pos ->
                    // 传递被点击的 view（缩略图）及其所在列表
                    FeedHotImagePopup.create(view.context, hot, view, rvPic, pos)
                }
            )
            rvPic.layoutManager = GridLayoutManager(rvPic.context, 4)

            // The holder's grid is reused across binds, and this check stops the spacing
            // decoration from being added more than once.
            if (rvPic.itemDecorationCount == 0) {
                rvPic.addItemDecoration(GridSpacingItemDecoration(4, 8.numberToPx(), false))
            }

            root.nonDoubleClick {
                onHotCardOpen(hot, it)
            }
        }
    }

    /**
     * Same hot detail route as the single-image layout.
     */
    private fun onHotCardOpen(hot: FeedHot, view: View) {
        RouteNavigator.navigate("/life/hotDetail", hot.hotId)
    }


    inner class BannerViewHolder(val binding: ItemFeedBannerBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Inner adapter for the hot card's thumbnail grid, holding only the capped image list and a
     * callback that receives the tapped image view and its index.
     */
    inner class HotImageAdapter(
        private val items: List<Pic>,
        val clickListener: (ImageView, Int) -> Unit,
    ) : RecyclerView.Adapter<HotImageAdapter.ImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            // Inflated without a parent, so layout parameters from the item's root XML are not
            // applied.
            return ImageViewHolder(
                ItemFeedImageBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            )

        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

            val pic = items[position]
            // Each bind sets a ripple foreground over the image before loading the rounded
            // thumbnail.
            holder.binding.ivPic.foreground = ContextCompat.getDrawable(
                holder.binding.ivPic.context,
                com.melmeren.tk.feed.R.drawable.ripple_8dp
            )
            holder.binding.ivPic.loadRoundImage(
                pic.smallPic,
                8.numberToPx()
            ) { placeholder(com.melmeren.tk.feed.R.color.color_F1F1F1) }


            // The click uses the position captured at bind time, which still matches because the
            // list never changes after the adapter is built.
            holder.binding.root.nonDoubleClick(false) {
                onItemClick(holder, position, it)
            }


        }


        override fun getItemCount(): Int = items.size

        private fun onItemClick(
            holder: ImageViewHolder,
            position: Int,
            view: View,
        ) {
            // Passes the image view, not the root, so the popup is anchored on the thumbnail
            // itself.
            clickListener(holder.binding.ivPic, position)
        }

        inner class ImageViewHolder(val binding: ItemFeedImageBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
