/*
 * Drives three TipsViewModel states. Each tape result shows either a tape or the empty state and
 * then refreshes the free-read count; the count fills its label; and reply results show a toast.
 * The current tape is kept in tips, which both the reply and voice buttons read, so they act on
 * whichever tape is shown.
 */
package com.melmeren.tk.home.ui.tips

import android.view.View
import androidx.activity.viewModels
import app.audio.AudioController
import app.home.binding.TipsActivityBinding
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.TipsResponse
import com.melmeren.tk.common.util.AppToast
import router.RouteNavigator

/**
 * 纸条（/tips/tips）：INFO_KEY 为纸条 id 时看那一张，否则拆下一张（用掉一次免费次数）；可换一张、语音回复、去写自己的纸条
 */
@Route(path = "/tips/tips")
class TipsActivity : BaseActivity<TipsActivityBinding>() {

    private val viewModel by viewModels<TipsViewModel>()
    private var tips: TipsResponse? = null

    override fun createBinding(): TipsActivityBinding = TipsActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.tvTitleBar?.text = "纸条"
        binding.countDescribeTv.text = "今日免费拆阅次数"
    }

    override fun initData() {
        // A missing extra gives 0, which the view model drops, so the next tape is fetched instead
        // of a specific one.
        viewModel.getPaperTape(intent.getIntExtra(RouteNavigator.INFO_KEY, 0))
    }

    override fun initListener() {
        // No id is passed, so both switch buttons always ask for the next tape.
        binding.switchLayout.nonDoubleClick { viewModel.getPaperTape() }
        binding.switchBottomLayout.nonDoubleClick { viewModel.getPaperTape() }
        binding.editLayout.nonDoubleClick { RouteNavigator.navigate("/tips/edit") }
        binding.replyLayout.nonDoubleClick {
            // With no tape shown (tips is null after a failure), a tap does nothing.
            val id = tips?.id ?: return@nonDoubleClick
            // The dialog hands back its result, and only its info is sent as the reply for the
            // shown tape's id.
            ReplySignDialog.show(this) { viewModel.reply(id, it.info) }
        }
        binding.voiceSignLayout.nonDoubleClick {
            binding.voiceLottie.playAnimation()
            // The animation runs until the player's callback cancels it.
            AudioController.instance.playFile(tips?.audio) { binding.voiceLottie.cancelAnimation() }
        }
    }

    override fun initObserve() {
        viewModel.tipsState.observeState(this) {
            // Each read may use a free read: the count is asked again after it.
            onResult { viewModel.getFreeCount() }
            onSuccess { show(it) }
            onFailed { _, msg ->
                // No tape to hand out (or no free read left): the empty state says why.
                tips = null
                binding.emptyLayout.visibility = View.VISIBLE
                binding.emptySubtitleTv.text = msg
                binding.replyLayout.visibility = View.GONE
            }
        }
        viewModel.countState.observeState(this) {
            onSuccess { binding.countTv.text = "${it.num}" }
        }
        viewModel.replyState.observeState(this) {
            onSuccess { AppToast.show("回复成功") }
            onFailed { _, msg -> AppToast.show(msg) }
        }
    }

    private fun show(tape: TipsResponse) {
        tips = tape
        binding.emptyLayout.visibility = View.GONE
        binding.replyLayout.visibility = View.VISIBLE
        binding.titleTv.text = tape.nickname
        binding.contentTv.text = tape.content
        binding.protraitIv.loadImage(tape.avatar)
        // The voice row appears only for a positive length, and the label shows a length of 15 as
        // 15''.
        binding.voiceSignLayout.visibility = if (tape.audioLength > 0) View.VISIBLE else View.GONE
        binding.voiceSignTv.text = "${tape.audioLength}''"
    }
}
