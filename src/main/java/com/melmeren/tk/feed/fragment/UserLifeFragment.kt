/*
 * Shows one user's life moments in a paged vertical list and auto-plays the first fully visible
 * video. The view model owns `moments` and the adapter is built on that same list, so each change
 * to `moments` must be followed by the matching adapter notify call. `initView` wires the uid,
 * padding and reload/load-more hooks. `initListener` binds paging and subscribes to bus events
 * that patch single items by id or reload page one. After each load, auto-play runs one second
 * later, and `onPause` cancels that pending run and pauses the player.
 */
package com.melmeren.tk.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.feed.R as FeedR
import viewmodel.UserLifeViewModel
import app.feed.ui.LifeMomentAdapter2
import app.ui.helper.numberToPx
import feed.binding.FragmentUserLifeBinding
import app.user.AppSession
import log.Logger
import router.RouteNavigator
import dialog.CommentDialog
import event.FeedEvents
import kotlin.LazyThreadSafetyMode
import app.event.EventNames

/**
 * Registered with ARouter under this path so it can be created by path instead of by class.
 */
@Route(path = "/life/fragment/user")
class UserLifeFragment : BaseFeedListFragment<FragmentUserLifeBinding>() {

    private val viewModel: UserLifeViewModel by viewModels()
    /**
     * Kept as one field so that `removeCallbacks` in `onPause` cancels the exact instance posted
     * after a load; it passes a `dy` of 0.
     */
    private val autoPlayTask = Runnable { autoPlayVisible(binding.list.content.recyclerView, 0) }
    /**
     * Holds the last comment dialog so that a new one replaces it and a FEED_COMMENT update can
     * close it.
     */
    private var loadingDialog: CommentDialog? = null

    /**
     * Built once, on first use, from `viewModel.moments` itself. In the share and toggle callbacks
     * `it` indexes the adapter's `list`.
     */
    private val adapter: LifeMomentAdapter2 by lazy(LazyThreadSafetyMode.NONE) {
        LifeMomentAdapter2(viewModel.moments).apply {
            praiseCallback = { viewModel.praise(it) }
            deleteCallback = { viewModel.delete(it) }
            shareCallback = {
                activity?.apply {
                    // Sends a heart to the author of the tapped moment, using the activity's
                    // content view as the parent.
                    AppSession.instance.sendHeartFromPage(
                        activity = this,
                        parent = findViewById(android.R.id.content),
                        userId = list[it].uid,
                        fromPage = BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage,
                    )
                }
            }
            toggleCallback = {
                activity?.apply {
                    // Dismissing before creating keeps at most one comment dialog open;
                    // `usePremium` is true only when `isShowTips` is 1.
                    loadingDialog?.dismiss()
                    loadingDialog = CommentDialog.create(
                        activity = this,
                        usePremium = list[it].isShowTips == 1,
                        callback = { text -> viewModel.addComment(it, text) }
                    )
                    loadingDialog?.show()
                }
            }
            commentCallback = {
                activity?.apply {
                    // The callback value is passed to the detail screen under INFO_KEY.
                    RouteNavigator.open("/life/detail") {
                        withString("INFO_KEY", it)
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel.loadPage(true)
    }

    /**
     * Only notifies the adapter and broadcasts FEED_DELETE; the item must already be gone from
     * `moments`, or the adapter and list disagree.
     */
    private fun removeItemAt(index: Int) {
        adapter.notifyItemRemovedAt(index)
        LiveEventBus.get<Any>("FEED_DELETE").post(true)
    }

    override fun initListener() {
        binding.list.bindPaging(
            lifecycleOwner = this,
            pageLoader = viewModel.pageLoader,
            items = viewModel.moments,
            onLoad = {
                adapter.notifyDataSetChanged()
                binding.list.content.recyclerView.apply {
                    // Auto-play measures rows one second after the full refresh, once the new rows
                    // have had time to lay out.
                    postDelayed(autoPlayTask, 1000)
                }
            },
        )
        viewModel.removedIndex.observe(this) {
            removeItemAt(it)
            // Deleting the last moment leaves nothing to show, so page one is requested again.
            if (viewModel.moments.isEmpty()) {
                viewModel.loadPage(true)
            }
        }
        LiveEventBus.get<Any>("FEED_PRIVATE")
            .observe(this) {
                // The payload must be a `LifeMoment`, or the cast throws; the Private payload lets
                // the row rebind only that part.
                val index = viewModel.indexOf(it as LifeMoment)
                if (index != -1) {
                    adapter.notifyItemChanged(index, FeedRefresh.Private)
                }
            }
        LiveEventBus.get<Any>(EventNames.postFeedSuccess)
            .observe(this) { viewModel.loadPage(true) }
        LiveEventBus.get<Any>("FEED_PRAISE")
            .observe(this) {
                it as FeedEvents.PraiseEvent
                // Copies praise state and count onto the matching moment; for example, a match at
                // index 3 updates item 3 and rebinds only its praise views. If no id matches,
                // nothing changes.
                viewModel.moments.indexOfFirst { feed -> feed.id == it.id }
                    .takeIf { it != -1 }
                    ?.apply {
                        viewModel.moments[this].apply {
                            praiseState = it.praiseState
                            praiseCount = it.praiseCount
                        }
                        adapter.notifyItemChanged(this, FeedRefresh.Praise)
                    }
            }
        LiveEventBus.get<Any>("FEED_COMMENT")
            .observe(this) {
                it as FeedEvents.CommentEvent
                viewModel.moments.indexOfFirst { feed -> feed.id == it.id }
                    .takeIf { it != -1 }
                    ?.let { index ->
                        viewModel.moments[index].apply {
                            commentNum = it.commentNum
                        }
                        // The comment dialog is closed only when the commented moment is found in
                        // this list.
                        loadingDialog?.dismiss()
                        adapter.notifyItemChanged(index, FeedRefresh.Comment)
                    }
            }
        LiveEventBus.get<Any>("FEED_DELETE")
            .observe(this) { id ->
                // An id of 0 asks for a full reload instead of removing one item
                if (id == null || id != 0) {
                    // A null id never matches. For example, id 42 at index 2 removes item 2,
                    // notifies the adapter and, if the list is now empty, reloads page one.
                    val index = viewModel.moments.indexOfFirst { id != null && it.id == id }
                    if(index != -1) {
                        // Must come before `removeItemAt`, because the adapter reads this same
                        // list.
                        viewModel.moments.removeAt(index)
                        removeItemAt(index)
                        if (viewModel.moments.isEmpty()) {
                            viewModel.loadPage(true)
                        }
                    }
                } else {
                    viewModel.loadPage(true)
                }
            }
        LiveEventBus.get<Any>("USER_HEART")
            .observe(this) { uid ->
                viewModel.moments.forEach {
                    if (it.uid == uid) {
                        it.greet = 1
                    }
                }
            }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentUserLifeBinding = FragmentUserLifeBinding.inflate(inflater, container, false)

    override fun initView() {
        viewModel.setUid(arguments?.getString("uid"))
        val hasBottom = arguments?.getBoolean("hasBottom")
        binding.list.content.recyclerView.apply {
            adapter = this@UserLifeFragment.adapter
            // With `hasBottom` true, top and bottom padding are 24 and 80 converted by
            // `numberToPx`, otherwise 8 and 16. `clipToPadding` off lets rows scroll through that
            // padding.
            setPadding(
                paddingLeft,
                if (hasBottom == true) 24.numberToPx() else 8.numberToPx(),
                paddingRight,
                if (hasBottom == true) 80.numberToPx() else 16.numberToPx()
            )
            clipToPadding = false
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            attachScrollListener(this)
        }
        binding.list.setOnReload {
            // Stops the current video before the list is replaced.
            playerView?.player?.stop()
            viewModel.loadPage(true)
        }
        binding.list.setOnLoadMore {
            viewModel.loadPage(false)
        }
    }

    override fun findPlayerView(view: View): StyledPlayerView? {
        // Returns null for rows without a `video_view`.
        return view.findViewById(FeedR.id.video_view)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        binding.list.content.recyclerView.apply {
            removeCallbacks(autoPlayTask)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a player that was ready, so an idle or ended player is not started.
        if (player?.playbackState == Player.STATE_READY) {
            player?.play()
        }
    }

    // Plays the first video item that is fully visible, unless it is already playing
    override fun autoPlayVisible(recyclerView: RecyclerView, dy: Int) {
        // Any exception, such as a stale position beyond a shrunken `moments`, ends the scan
        // silently.
        runCatching {
            var i = -1
            while (++i < recyclerView.childCount) {
                // Children are walked in on-screen order; the view holder is read from each
                // child's tag.
                val vh = recyclerView.getChildAt(i).tag
                if (vh !is LifeMomentAdapter2.LifeMomentViewHolder) {
                    continue
                }
                var position = vh.bindingAdapterPosition
                Logger.log("test", "mPosition_$position")
                // The holder has no adapter position yet, or no longer has one.
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }
                // Rows without a video are skipped.
                val video = viewModel.moments[position].video ?: continue
                val itemView = vh.binding.layoutVideo
                val rect = Rect()
                itemView.root.getLocalVisibleRect(rect)
                // Only a video view shown in full qualifies: its visible rect must start at 0 and
                // end at exactly 300 converted by `numberToPx`. A video clipped at the top, with a
                // top of 40, is skipped.
                if (rect.top != 0 || rect.bottom != 300.numberToPx()) {
                    Logger.log("test", "${rect.top}_${rect.bottom}")
                    continue
                }
                // A different video view than the current one starts playing at once.
                if (playerView != itemView.videoView) {
                    play(itemView, video, dy)
                    break
                }
                val isPlaying = itemView.videoView.player?.isPlaying ?: false
                // The same view is restarted when paused; if it is already playing, the scan goes
                // on to the next rows.
                if (!isPlaying) {
                    play(itemView, video, dy)
                    break
                }

            }
        }
    }
}
