/*
 * Love-card detail screen on BaseDetailActivity. It hides the hot view and loads the card for
 * infoKey. On success it fills both portraits with their frames, both nicknames, the title, the
 * story, the bless view and the photos. FEED_LOVE_BLESS broadcasts then update the bless count in
 * place.
 */
package com.melmeren.tk.feed

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.LoveBlessData

/**
 * 恋爱卡详情（/life/loverDetail，INFO_KEY 为恋爱卡 id）：两人头像与昵称、照片、故事与祝福（点击祝福）
 */
@Route(path = "/life/loverDetail")
class LoverDetailActivity : BaseDetailActivity() {

    override fun initView() {
        binding.tvHot.visibility = View.GONE
    }

    override fun initData() {
        viewModel.loadLove(infoKey)
    }

    override fun initObserve() {
        viewModel.loveState.observeState(this) {
            onSuccess { love ->
                binding.titleBar.tvTitleBar?.text = love.loveTitle
                // A missing decoration gives a null frame for that side.
                binding.portraitLeftIv.setPortraitAndFrame(love.loveUserAvatar, love.loveDecoration?.avatarFrame)
                binding.portraitRightIv.setPortraitAndFrame(love.loveTargetUserAvatar, love.loveTargetDecoration?.avatarFrame)
                binding.knownTv.text = love.loveUserNickname
                binding.receiverTv.text = love.loveTargetUserNickname
                binding.titleTv.text = love.loveTitle
                binding.contentTv.text = love.loveContent
                binding.tvLove.setLoveData(love)
                showPictures(love.lovePicList)
            }
        }
        // Events for other cards are ignored; for this one loveHotNum and bless are copied into
        // the held FeedLove and tvLove redraws, so no reload is needed.
        LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").observe(this) { event ->
            viewModel.loveState.value?.data?.takeIf { it.loveId == event.loveId }?.let {
                it.loveHotNum = event.loveHotNum
                it.bless = event.status
                binding.tvLove.refresh()
            }
        }
    }
}
