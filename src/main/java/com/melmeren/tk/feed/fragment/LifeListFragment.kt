/*
 * Shows one tab of the life feed as a vertical list, with a topic banner placed above the feed
 * rows when topics exist, and recommended users in the empty state for tabs that ask for them.
 * FeedViewModel owns the feed, user and topic lists and does the loading. The adapters read those
 * same lists, so every change to them is followed by a notify call here. App-wide LiveEventBus
 * events patch single rows with FeedRefresh payloads. Lifecycle callbacks schedule, cancel or
 * resume video autoplay through the shared autoPlayTask and the inherited player.
 */
package com.melmeren.tk.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.net.entity.FollowStatusChangeBean
import com.melmeren.tk.common.net.entity.HotBlessData
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.LoveBlessData
import com.melmeren.tk.common.net.entity.TitleTab
import com.melmeren.tk.feed.R
import log.Logger
import app.user.AppSession
import app.feed.ui.LifeFeedAdapter
import app.feed.ui.TopicBannerHostAdapter
import feed.binding.FragmentLifeListBinding
import feed.binding.LayoutLifeFollowEmptyBinding
import dialog.CommentDialog as ActionDialog
import event.FeedEvents.CommentEvent as FeedCommentEvent
import event.FeedEvents.PraiseEvent as FeedPraiseEvent
import app.feed.ui.FeedDividerDecoration
import app.feed.repo.FeedViewModel
import app.util.MmkvStore
import app.ui.helper.numberToPx
import app.analytics.SensorsTracker
import app.ui.adapter.RecommendUserAdapter

/**
 * Registered under this ARouter path and configured through the "table" and "feedTopicId"
 * arguments read below.
 */
@Route(path = "/life/fragment/list")
class LifeListFragment : BaseFeedListFragment<FragmentLifeListBinding>() {

    private val viewModel: FeedViewModel by viewModels()
    /**
     * Set to true once autoplay has been scheduled after a data bind, so that onResume posts
     * autoPlayTask again.
     */
    private var pendingScroll = false
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks in onPause can cancel a
     * pending post; autoplay always starts from time 0.
     */
    private val autoPlayTask = Runnable { autoPlayVisible(binding.recyclerView.content.recyclerView, 0) }

    private var actionDialog: ActionDialog? = null
    /**
     * Built with the view model's list, so adapter positions match indices into viewModel.feeds.
     * NONE mode assumes access only from the main thread.
     */
    private val feedAdapter: LifeFeedAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LifeFeedAdapter(
            viewModel.feedType,
            viewModel.feeds
        ).apply {
            praiseCallback = { position ->
                viewModel.praise(position)
            }
            deleteCallback = { position ->
                viewModel.delete(position)
            }

            // Despite the callback name, this sends a heart to the item's author through
            // AppSession, anchored on the activity content view. Rows without a feed are ignored.
            shareCallback = {
                activity?.let { ac ->
                    val contentView: ViewGroup = ac.findViewById(android.R.id.content)
                    val value = list[it].feed ?: return@let
                    AppSession.instance.sendHeartFromPage(
                        ac,
                        contentView,
                        value.uid,
                        1,
                        value.id,
                        BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                    )
                }
            }
            // Dismisses any open dialog first, so only one comment dialog exists at a time. The
            // text entered is passed to viewModel.comment for the same position.
            toggleCallback = { position ->
                activity?.let {
                    actionDialog?.dismiss()
                    val showTips = list[position].feed?.isShowTips == 1
                    actionDialog = ActionDialog.create(it, showTips) { str ->
                        viewModel.comment(position, str)
                    }
                    actionDialog?.show()
                }
            }
            refreshCallback = {
                markTipsShown()
            }
        }
    }

    private var lastRefreshTime = 0L
    private var recommendAdapter: RecommendUserAdapter? = null

    private val topicAdapter: TopicBannerHostAdapter by lazy {
        TopicBannerHostAdapter(this, viewModel.getTopicList())
    }

    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(feedAdapter)
    }

    private val titleTab: TitleTab? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable("table")
    }

    /**
     * getInt falls back to -1 when the key is missing; the result is null only when the fragment
     * has no arguments.
     */
    private val topicId: Int? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("feedTopicId", -1)
    }

    /**
     * Non-null only on tabs with needRecommend == 1, where the follow empty layout is inflated.
     */
    private var followEmptyBinding: LayoutLifeFollowEmptyBinding? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLifeListBinding {
        return FragmentLifeListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        viewModel.setTab(titleTab)
        SensorsTracker.trackViewAppear("生活页", titleTab?.title)

        // Skips only the -1 default. A real topic id, or null when there are no arguments, is
        // passed on to the view model.
        if (topicId == null || topicId != -1) {
            viewModel.setFeedTopicId(topicId)
        }

        binding.recyclerView.content.recyclerView.apply {
            adapter = concatAdapter
            // The value becomes the bottom padding: 64 units without a pinned topic and 96 with
            // one, converted by numberToPx. clipToPadding = false lets rows scroll through that
            // padding area.
            val newLeft = if (viewModel.pinnedTopic() == null) {
                64
            } else {
                96
            }
            setPadding(paddingLeft, paddingTop, paddingRight, newLeft.numberToPx())
            clipToPadding = false
        }


        // A 1-unit divider inset 16 units on each side. No divider is drawn after the last item.
        itemDecoration = FeedDividerDecoration().apply {
            setColor(ContextCompat.getColor(binding.recyclerView.content.recyclerView.context, R.color.color_F1F1F1))
            setHeight(1.numberToPx())
            setStart(16.numberToPx())
            setEnd(16.numberToPx())
            setShowLast(false)
        }.also { binding.recyclerView.content.recyclerView.addItemDecoration(it) }

        binding.recyclerView.content.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.content.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        attachScrollListener(binding.recyclerView.content.recyclerView)

        binding.recyclerView.setOnReload {
            reloadFeed()
        }

        // load(false) requests the next page, while reloadFeed uses load(true) to start over from
        // the first page.
        binding.recyclerView.setOnLoadMore {
            viewModel.load(false)
        }

        val needRecommend = titleTab?.needRecommend == 1
        if (needRecommend) {
            binding.recyclerView.addEmptyView(R.layout.layout_life_follow_empty).apply {
                followEmptyBinding = LayoutLifeFollowEmptyBinding.bind(this)

                followEmptyBinding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
                    reloadFeed()
                }
            }
        } else {
            binding.recyclerView.addEmptyView(R.layout.layout_life_empty)
        }
    }

    private var itemDecoration: FeedDividerDecoration? = null
    override fun initData() {
        // Throttles reloads to one per second. The first call always passes because
        // lastRefreshTime starts at 0; a second call 400 ms later does nothing.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            lastRefreshTime = System.currentTimeMillis()
            reloadFeed()
        }
    }

    override fun initListener() {
        // Runs after each page result. It does a full refresh, then, if the fragment is visible
        // and has items, schedules autoplay one second later. The main refresh layout is hidden
        // while the feed is empty.
        binding.recyclerView.bindPaging(this, viewModel.pageKey(), viewModel.feeds) {
            feedAdapter.selectedPosition = viewModel.tipsPosition()
            feedAdapter.notifyDataSetChanged()
            if (viewModel.feeds.isNotEmpty()&&isVisible) {
                binding.recyclerView.content.recyclerView.apply {
                    postDelayed(autoPlayTask, 1000)
                    pendingScroll = true
                }
            }

            binding.recyclerView.content.refreshLayout.visibility =
                if (viewModel.feeds.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // Removes the row at the reported index. If that was the last feed item, the first page is
        // requested again so the list does not stay blank.
        viewModel.feedRemoved.observe(this) {
            feedAdapter.notifyItemRemovedAt(it)
            if (viewModel.feeds.isEmpty()) {
                viewModel.load(true)
            }
        }

        viewModel.topics.observe(this) {
            itemDecoration?.run {
                setSkipWhen { it.isNullOrEmpty() }
            }

            // The banner adapter is removed before it may be added again, so it never appears
            // twice. It is inserted at index 0 only when there are topics.
            concatAdapter.removeAdapter(topicAdapter)
            if (it.isNotEmpty()) {
                concatAdapter.addAdapter(0, topicAdapter)
            }
            topicAdapter.notifyDataSetChanged()
        }

        // Each payload is cast to the type its handler expects. The handlers then look up the
        // affected row and send a partial refresh.
        LiveEventBus.get<Any>("FEED_PRAISE").observe(this) {
            onFeedPraised(it as FeedPraiseEvent)
        }
        LiveEventBus.get<Any>("FEED_COMMENT").observe(this) {
            onFeedCommented(it as FeedCommentEvent)
        }
        LiveEventBus.get<Any>("FEED_LOVE_BLESS").observe(this) {
            onLoveBlessChanged(it as LoveBlessData)
        }
        LiveEventBus.get<Any>("FEED_HOT_BLESS").observe(this) {
            onHotBlessChanged(it as HotBlessData)
        }

        // The recommend adapter is created on the first success and bound to the empty view's
        // list. Later successes only refresh it. The pull-to-refresh spinner is finished on both
        // success and error.
        viewModel.recommendState.observeState(this) {
            onSuccess {
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendUserAdapter(viewModel.users)

                    followEmptyBinding?.rvFollow?.apply {
                        adapter = recommendAdapter
                        layoutManager = LinearLayoutManager(
                            this@LifeListFragment.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                followEmptyBinding?.refreshLayout?.finishRefresh()
                if (viewModel.users.isNotEmpty()) {
                    binding.recyclerView.content.refreshLayout.visibility = View.GONE
                }
            }

            onError {
                followEmptyBinding?.refreshLayout?.finishRefresh()
            }
        }

        LiveEventBus.get<Any>("USER_DETAIL_PAGE_FOLLOW_CHANGED").observe(this) {
            onFollowStatusChanged(it as FollowStatusChangeBean)
        }

        LiveEventBus.get<Any>("USER_HEART").observe(this) {
            markGreeted(it as String?)
        }

        LiveEventBus.get<Any>("FEED_PRIVATE").observe(this) {
            onFeedPrivateChanged(it as LifeMoment)
        }
    }

    /**
     * Marks every feed by this uid as greeted, not just the first one, and rebinds only the heart
     * part of each of those rows.
     */
    private fun markGreeted(uid: String?) {
        viewModel.feeds.forEachIndexed { index, feedNewBean ->
            if (feedNewBean.feed?.uid == uid) {
                feedNewBean.feed?.greet = 1
                feedAdapter.notifyItemChanged(index, FeedRefresh.Heart)
            }
        }
    }

    private fun onFeedPrivateChanged(event: LifeMoment) {
        viewModel.indexOf(event).takeIf { it != -1 }?.let {
            feedAdapter.notifyItemChanged(it, FeedRefresh.Private)
        }
    }

    private fun onFollowStatusChanged(event: FollowStatusChangeBean) {
        // Acts only while the recommended-user list is what the user sees, meaning the adapter
        // exists and the feed is empty.
        if (recommendAdapter != null && viewModel.feeds.isEmpty()) {
            viewModel.users.indexOfFirst { it.userId == event.uid }.takeIf { it != -1 }?.let {
                recommendAdapter?.notifyItemChanged(it, 1)
            }
        }
    }

    private fun onFeedPraised(event: FeedPraiseEvent) {
        // Only the first feed with a matching id is updated. Praise state and count are copied
        // from the event before the partial refresh.
        val index = viewModel.feeds.indexOfFirst { it.feed?.id == event.id }
        if (index != -1) {
            viewModel.feeds[index].feed?.praiseState = event.praiseState
            viewModel.feeds[index].feed?.praiseCount = event.praiseCount
            feedAdapter.notifyItemChanged(index, FeedRefresh.Praise)
        }
    }

    private fun onFeedCommented(event: FeedCommentEvent) {
        val index = viewModel.feeds.indexOfFirst { it.feed?.id == event.id }
        if (index != -1) {
            viewModel.feeds[index].feed?.commentNum = event.commentNum
            // Closes the comment dialog once the new count for a visible feed comes back.
            actionDialog?.dismiss()
            feedAdapter.notifyItemChanged(index, FeedRefresh.Comment)
        }
    }

    private fun onLoveBlessChanged(event: LoveBlessData) {
        viewModel.indexOfLove(event).takeIf { it != -1 }?.let {
            feedAdapter.notifyItemChanged(it, FeedRefresh.Love)
        }
    }

    private fun onHotBlessChanged(event: HotBlessData) {
        viewModel.indexOfHot(event).takeIf { it != -1 }?.let {
            feedAdapter.notifyItemChanged(it, FeedRefresh.Hot)
        }
    }

    private fun reloadFeed() {
        viewModel.load(true)
        // On the recommend tab, a reload also fetches the recommended users shown in the empty
        // state.
        if (viewModel.currentTab()?.type == FeedViewModel.Tab.Recommend.type) {
            viewModel.loadRecommend()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        playbackJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        viewModel.pause()
        // This cancels the delayed autoplay posts so no video starts while paused.
        binding.recyclerView.content.recyclerView.removeCallbacks(autoPlayTask)
    }

    override fun onResume() {
        super.onResume()
        // Checks run in order: an empty recommend screen reloads; else a reload the view model
        // asks for; else a pending autoplay is posted again; else a ready player resumes.
        if (recommendAdapter != null && viewModel.feeds.isEmpty()) {
            viewModel.load(true)
        } else {
            if (viewModel.shouldReload()) {
                viewModel.load(true)
            } else if (pendingScroll) {
                binding.recyclerView.content.recyclerView.apply {
                    postDelayed(autoPlayTask, 1000)
                }

            } else {
                player?.run {
                    // 3: the player is ready to play
                    if (playbackState == 3) {
                        player?.play()
                    }
                }
            }
        }
    }

    // Starts the first video item that is fully visible and not already playing
    override fun autoPlayVisible(recyclerView: RecyclerView, time: Int) {
        // runCatching drops any exception thrown during the scan, such as an index outside
        // viewModel.feeds. In that case nothing plays.
        runCatching {
            val rect = Rect()
            for (i in 0 until recyclerView.childCount) {
                val childAt = recyclerView[i]
                val holder = childAt.tag
                if (holder is LifeFeedAdapter.MomentViewHolder) {
                    Logger.d("test", "mPosition_${holder.bindingAdapterPosition}")
                    // bindingAdapterPosition is relative to feedAdapter inside the ConcatAdapter,
                    // so a topic banner above does not shift the index into viewModel.feeds.
                    val mPosition = holder.bindingAdapterPosition
                    // The holder has no adapter position, for example while it is being removed.
                    if (mPosition == RecyclerView.NO_POSITION) {
                        continue
                    }
                    val newBean = viewModel.feeds[mPosition].feed ?: continue
                    val feedVideo = newBean.video ?: continue
                    holder.binding.layoutVideo.videoView.getLocalVisibleRect(rect)

                    // A video counts as fully visible only when its local visible rect runs from 0
                    // to 300 units. A video partly scrolled past the top has top > 0 and is
                    // skipped.
                    if (rect.top == 0 && rect.bottom == 300.numberToPx()) {
                        // Skips a view that already holds the shared player and is playing, so the
                        // scan moves to the next fully visible video instead.
                        if (playerView == holder.binding.layoutVideo.videoView) {
                            val videoPlayer = holder.binding.layoutVideo.videoView.player
                            if (videoPlayer != null && videoPlayer.isPlaying) {
                                continue
                            }
                        }
                        play(holder.binding.layoutVideo, feedVideo, time)
                        // Stops after the first video it starts, so at most one video plays at a
                        // time.
                        break
                    } else {
                        Logger.d("test", "${rect.top}_${rect.bottom}")
                    }
                }
            }
        }
    }

    /**
     * Looks up the player view inside an item view by its video_view id.
     */
    override fun findPlayerView(view: View): StyledPlayerView? {
        return view.findViewById(R.id.video_view)
    }

    private fun markTipsShown() {
        try {
            // Runs only while the comment tip is expanded. It clears the tip in the view model and
            // the adapter, rebinds the tip row, and stores the current time under "commentTipDay"
            // in MMKV.
            if (feedAdapter.expanded) {
                viewModel.setTipsShown(false)
                feedAdapter.showCommentTip = false
                feedAdapter.notifyItemChanged(viewModel.tipsPosition(), FeedRefresh.Tips)
                feedAdapter.expanded = false
                MmkvStore.putLong2(
                    "commentTipDay",
                    System.currentTimeMillis()
                )
            }
        } catch (e: Exception) {
            // Any failure during this update is printed and not rethrown.
            e.printStackTrace()
        }

    }
}
