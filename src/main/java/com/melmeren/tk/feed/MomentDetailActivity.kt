/*
 * Shows one moment and its comments in a single list by joining a moment adapter and a comment
 * adapter, both reading lists held in MomentDetailViewModel. feedId must be set before load.
 * momentState and commentsState then redraw each part, and FEED_COMMENT and FEED_PRAISE events
 * patch the moment in place. Every comment entry point shares one CommentDialog, which replies to
 * a comment or, given null, comments on the moment.
 */
package com.melmeren.tk.feed

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.repo.MomentDetailViewModel
import app.feed.ui.MomentAdapter
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.FeedComment
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.feed.adapter.FeedDetailCommentAdapter
import dialog.CommentDialog
import event.FeedEvents
import feed.binding.LifeDetailBinding
import router.RouteNavigator

/**
 * 动态详情（/life/detail，INFO_KEY 为动态 id）：动态（MomentAdapter）与评论楼层（FeedDetailCommentAdapter），
 * 点评论回复，长按评论复制 / 删除自己的 / 举报别人的
 */
@Route(path = "/life/detail")
class MomentDetailActivity : BaseActivity<LifeDetailBinding>() {

    private val viewModel by viewModels<MomentDetailViewModel>()
    /**
     * At most one comment box exists, because showCommentDialog dismisses the old one before
     * creating another.
     */
    private var commentDialog: CommentDialog? = null

    private val momentAdapter by lazy {
        MomentAdapter(viewModel.moments).apply {
            praiseCallback = { viewModel.praise() }
            deleteCallback = { viewModel.delete() }
            toggleCallback = { showCommentDialog(null) }
            // Sends a heart to the moment's author from this page, passing the moment id and the
            // dynamic front-page value.
            shareCallback = { position ->
                val moment = viewModel.moments[position]
                AppSession.instance.sendHeartFromPage(
                    this@MomentDetailActivity, findViewById<ViewGroup>(android.R.id.content), moment.uid, 1, moment.id,
                    BuyDiamondViewFrontPage.DYNAMIC_GO.frontPage
                )
            }
        }
    }

    private val commentAdapter by lazy {
        // A tap on a comment row opens the box as a reply to that comment.
        FeedDetailCommentAdapter(viewModel.comments) { position -> showCommentDialog(viewModel.comments[position]) }.apply {
            deleteAction = { position -> viewModel.deleteComment(position) }
        }
    }

    override fun createBinding(): LifeDetailBinding = LifeDetailBinding.inflate(layoutInflater)

    override fun initView() {
        // A missing or non-numeric id becomes 0.
        viewModel.feedId = intent.getStringExtra(RouteNavigator.INFO_KEY)?.toIntOrNull() ?: 0
        binding.titleBar.tvTitleBar?.text = "详情"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The moment adapter comes first, so the moment sits at position 0, which the event
        // handlers below rely on when they notify item 0.
        binding.recyclerView.adapter = ConcatAdapter(momentAdapter, commentAdapter)
        binding.tvComment.nonDoubleClick { showCommentDialog(null) }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun initObserve() {
        viewModel.momentState.observeState(this) {
            onSuccess { momentAdapter.notifyDataSetChanged() }
            // Without the moment the page has nothing to show, so a failed load shows the message
            // and closes.
            onFailed { _, msg ->
                AppToast.show(msg)
                finish()
            }
        }
        viewModel.commentsState.observeState(this) {
            onSuccess { commentAdapter.notifyDataSetChanged() }
        }
        // Once the moment itself is deleted, the page closes.
        viewModel.deleted.observe(this) { finish() }
        LiveEventBus.get<FeedEvents.CommentEvent>("FEED_COMMENT").observe(this) { event ->
            viewModel.moments.firstOrNull { it.id == event.id }?.let {
                it.commentNum = event.commentNum
                // A comment-count change for this moment is taken as the sent comment, so the open
                // box closes.
                commentDialog?.dismiss()
                momentAdapter.notifyItemChanged(0, FeedRefresh.Comment)
            }
        }
        LiveEventBus.get<FeedEvents.PraiseEvent>("FEED_PRAISE").observe(this) { event ->
            viewModel.moments.firstOrNull { it.id == event.id }?.let {
                it.praiseState = event.praiseState
                it.praiseCount = event.praiseCount
                momentAdapter.notifyItemChanged(0, FeedRefresh.Praise)
            }
        }
    }

    /** The comment box: a comment on the moment, or a reply to [replyTo]. */
    private fun showCommentDialog(replyTo: FeedComment?) {
        commentDialog?.dismiss()
        commentDialog = CommentDialog.create(this, false) { text -> viewModel.comment(text, replyTo) }
        commentDialog?.show()
    }
}
