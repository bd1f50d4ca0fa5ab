/*
 * Hot-list detail screen on the shared BaseDetailActivity layout. It hides the relationship and
 * love widgets, loads the item for infoKey, and on success fills the text, the heat view and the
 * pictures. FEED_HOT_BLESS broadcasts then keep the heat figure current.
 */
package com.melmeren.tk.feed

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.HotBlessData

/**
 * 热榜详情（/life/hotDetail，INFO_KEY 为热榜 id）：图片、标题、内容、点评与热力值（点击加热）
 */
@Route(path = "/life/hotDetail")
class HotDetailActivity : BaseDetailActivity() {

    override fun initView() {
        binding.relationshipLayout.visibility = View.GONE
        binding.tvLove.visibility = View.GONE
    }

    override fun initData() {
        viewModel.loadHot(infoKey)
    }

    override fun initObserve() {
        viewModel.hotState.observeState(this) {
            onSuccess { hot ->
                binding.titleBar.tvTitleBar?.text = hot.hotTitle
                binding.titleTv.text = hot.hotTitle
                binding.contentTv.text = hot.hotContent
                binding.infoTv.text = hot.reviewContent
                binding.tvHot.setHotData(hot)
                showPictures(hot.hotImages)
            }
        }
        // Events for other items are ignored; for this one the event's values are written into the
        // held FeedHot in place and tvHot redraws from it, with no reload.
        LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").observe(this) { event ->
            viewModel.hotState.value?.data?.takeIf { it.hotId == event.hotId }?.let {
                it.hotCount = event.hotCount
                it.haveAddHot = event.status
                binding.tvHot.refresh()
            }
        }
    }
}
