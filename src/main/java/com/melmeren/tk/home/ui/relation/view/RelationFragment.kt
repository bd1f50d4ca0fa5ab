/*
 * Shows one of three relation lists (friends, following or fans), picked by the "type" argument,
 * and loads pages through RelationViewModel into FriendsFollowAdapter inside a paging refresh
 * layout. initView builds the list and an empty view, and initListener connects reload and
 * load-more to requestData. Follow changes come from three places: the adapter's follow tap, the
 * view model's followSaved result, and an event bus key posted by other pages. Each change edits
 * viewModel.followList in place and then notifies the adapter. On the following page, the empty
 * view holds a recommended-users list with its own pull-to-refresh.
 */
package com.melmeren.tk.home.ui.relation.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.FollowStatusChangeBean
import com.melmeren.tk.common.view.SafeLinearLayoutManager
import com.melmeren.tk.home.R
import app.home.binding.LayoutHomeFollowEmptyBinding
import app.home.binding.RelationEmptyViewBinding
import app.home.binding.RelationFragmentBinding
import follow.FriendsFollowAdapter
import app.ui.adapter.RecommendUserAdapter
import router.RouteNavigator
import viewmodel.RelationViewModel

class RelationFragment : BaseFragment<RelationFragmentBinding>() {

    private val viewModel by viewModels<RelationViewModel>()
    /**
     * Falls back to 0, the friends page, when no arguments were set; newInstance is what puts the
     * "type" key in place.
     */
    private val type by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("type") ?: 0
    }
    private var adapter: FriendsFollowAdapter? = null
    private var followEmptyBinding: LayoutHomeFollowEmptyBinding? = null
    private var recommendAdapter: RecommendUserAdapter? = null
    /**
     * Uid of the most recent follow tap in the list; while it is empty, markTargetUnfollowed does
     * nothing.
     */
    private var targetUid: String = ""
    private var relationEmptyBinding: RelationEmptyViewBinding? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelationFragmentBinding {
        return RelationFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val rv = binding.refreshLayout.content.recyclerView
        rv.layoutManager =  SafeLinearLayoutManager(rv.context)
        // The first callback opens the user detail page. The second saves the uid before asking to
        // follow, so that a false followSaved result can later be applied to that row.
        adapter = FriendsFollowAdapter(rv.context, type, viewModel.followList, {
            RouteNavigator.navigate("/home/userDetail", it.uid)
        },{
            targetUid = it.uid
            viewModel.setFollowState(it.uid, true)
        })
        rv.adapter = adapter

        // type: 0 好友，1 关注，2 粉丝
        if (type == 1) {
            // Only the following page (type 1) gets this layout, whose own refresh re-runs
            // initData. relationEmptyBinding stays null for this type.
            followEmptyBinding = LayoutHomeFollowEmptyBinding.bind(binding.refreshLayout.addEmptyView(
                R.layout.layout_home_follow_empty)).apply {
                refreshLayout.setOnRefreshListener { initData() }
            }
        } else {
            relationEmptyBinding = RelationEmptyViewBinding.bind(binding.refreshLayout.addEmptyView(
                R.layout.layout_relation_empty_view))
        }

        updateEmptyHints()
    }

    /** 按 type 设置空态提示文案 */
    private fun updateEmptyHints() {
        // Only pages that built RelationEmptyViewBinding in initView get hint texts.
        val emptyBinding = relationEmptyBinding ?: return
        when (type) {
            1 -> {
                emptyBinding.tvEmptyHint.text = getString(R.string.no_follow_hint)
                emptyBinding.tvEmptyHint2.text = getString(R.string.follow_other_benefit_hint)
            }
            0 -> {
                emptyBinding.tvEmptyHint.text = getString(R.string.no_friends_hint)
                emptyBinding.tvEmptyHint2.text = getString(R.string.likes_follow_friends_hint)
            }
            2 -> {
                emptyBinding.tvEmptyHint.text = getString(R.string.no_fans_hint)
                emptyBinding.tvEmptyHint2.text = getString(R.string.improve_self_info_hint)
            }
        }
    }

    override fun initData() {
        requestData(true)
    }

    /** 页面 type 对应的请求类型：好友 3，关注 1，粉丝 2 */
    private fun requestData(isRefresh: Boolean) {
        // Maps the page type to the request type, so page 0 asks for 3, page 1 for 1 and page 2
        // for 2; any other type sends no request.
        when (type) {
            1 -> viewModel.loadPage(isRefresh, 1)

            0 -> viewModel.loadPage(isRefresh, 3)

            2 -> viewModel.loadPage(isRefresh, 2)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.refreshLayout.setOnReload { requestData(true) }
        binding.refreshLayout.setOnLoadMore { requestData(false) }

        // After each paging result the whole list is redrawn. On the following page the list area
        // is shown only while followList has items, which leaves room for the recommendation empty
        // view.
        binding.refreshLayout.bindPaging(this, viewModel.pager, viewModel.followList) {
             adapter?.notifyDataSetChanged()
            if (type == 1) {
                binding.refreshLayout.content.refreshLayout.isVisible = viewModel.followList.isNotEmpty()
            }
            if (type == 0) {
                //只在好友页面有提示
                binding.tipsTv.isVisible = true
            }
        }

        //关注操作直接本地缓存处理，更新列表
        viewModel.followSaved.observe(this) {
            if (!it) {//取消关注
                markTargetUnfollowed()
            }
        }

        // Both outcomes end the empty view's refresh spinner. The recommend adapter is created on
        // the first success, and later successes only notify it.
        viewModel.recommendState.observeState(this) {
            onSuccess {
                followEmptyBinding?.refreshLayout?.finishRefresh()
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendUserAdapter(viewModel.recommendList)
                    followEmptyBinding?.apply {
                        rvFollow.adapter = recommendAdapter
                        rvFollow.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    }
                } else {
                    recommendAdapter?.notifyDataSetChanged()
                }
                // 有推荐数据时隐藏列表区域
                if (viewModel.recommendList.isNotEmpty()) {
                    // Hides the main list area. Here only the type 1 paging callback sets its
                    // visibility again.
                    binding.refreshLayout.content.refreshLayout.visibility = View.GONE
                }
            }

            onFailed { _, _ ->
                followEmptyBinding?.refreshLayout?.finishRefresh()
            }
        }

        // 其他页面关注/取消关注后，做出对应的状态更新/列表刷新
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
            .observe(this) { onUserFollowChanged(it) }
    }

    /**
     * 推荐空态下只刷新推荐列表中对应用户的条目，否则更新关注列表。
     */
    private fun onUserFollowChanged(event: FollowStatusChangeBean) {
        // Counts as the empty state once recommendations have loaded and followList has no items.
        // Then only the matching recommended row is redrawn, with payload 1; if no uid matches,
        // nothing changes.
        val emptyState = recommendAdapter != null && viewModel.followList.isEmpty()
        if (emptyState) {
            val idx = viewModel.recommendList.indexOfFirst { it.userId == event.uid }
            if (idx != -1) {
                recommendAdapter?.notifyItemChanged(idx, 1)
            }
        } else {
            updateFollowStatus(event)
        }
    }

    /**
     * 关注状态变化后的处理：
     * - 好友、关注页：取消关注时移除对应用户，关注时重新请求列表；
     * - 粉丝页：更新对应用户的关注状态。
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateFollowStatus(event: FollowStatusChangeBean){
        // Friends and following pages drop or reload rows. The fans page keeps the row and copies
        // the new isFollowed onto the first row with a matching uid.
        when (type) {
            0,
            1 -> {
                applyFollowChange(event)
            }
            2 -> {
                viewModel.followList.find {
                    it.uid == event.uid
                }?.isFollowed = event.isFollowed
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 标记目标用户为“未关注”状态。
     * 在 followSaved 为 false 时调用，更新本地列表中目标用户的关注状态为未关注。
     */
    private fun markTargetUnfollowed() {
        // Sets isFollowed to 0 on every row whose uid equals targetUid, then redraws the list.
        if (targetUid.isNotEmpty()) {
            viewModel.followList.forEach {
                if (it.uid == targetUid) {
                    it.isFollowed = 0
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyFollowChange(event: FollowStatusChangeBean) {
        // isFollowed 0 means an unfollow, so all rows with that uid are removed. If that empties
        // the list, the first page is requested again. Any other value refreshes the list from the
        // start.
        if (event.isFollowed == 0) {
            // A list that is already empty is left alone, with no removal and no reload.
            if (!viewModel.followList.isEmpty()) {
                viewModel.followList.removeAll {
                    it.uid == event.uid
                }
                adapter?.notifyDataSetChanged()
                if (viewModel.followList.isEmpty()) {
                    initData()
                }
            }
        } else {
            requestData(true)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RelationFragment {
            return RelationFragment()
                .apply {
                    arguments = bundleOf("type" to type)
                }
        }
    }



}
