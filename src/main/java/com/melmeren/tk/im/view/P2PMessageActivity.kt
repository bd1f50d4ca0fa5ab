/*
 * Builds the chat screen from the ImBean in the intent: the title starts as its nickname, and
 * MessageFragment gets the same bean as its argument. Message rows and the fragment talk back over
 * LiveEventBus. The activity answers by retitling, routing, inviting a real-name check or flashing
 * the loudspeaker hint. Block, unblock and pin go through MessageViewModel, and any block result
 * makes the fragment's model reload the chat info.
 */
package com.melmeren.tk.im.view

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.binding2.P2pMessageActivityBinding
import app.message.MessageViewModel
import app.user.AppRouter
import app.user.AppSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.ImBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.im.R
import com.melmeren.tk.im.dialog.MessageMoreDialog
import router.RouteNavigator

/**
 * The one-to-one chat page (/im/p2p, INFO_KEY = ImBean): hosts MessageFragment, the more menu
 * (block, report, profile, remark, pin) and the tip links that the message rows post.
 */
@Route(path = "/im/p2p")
class P2PMessageActivity : BaseActivity<P2pMessageActivityBinding>() {

    private val model by viewModels<MessageViewModel>()
    private var bean: ImBean? = null
    private var fragment: MessageFragment? = null
    /**
     * Route from the last figure-info event, held until the apply-info check answers.
     */
    private var figureRouter: String? = null

    override fun createBinding(): P2pMessageActivityBinding = P2pMessageActivityBinding.inflate(layoutInflater)

    override fun initView() {
        val chatBean = intent.getParcelableExtra<ImBean>(RouteNavigator.INFO_KEY)
        bean = chatBean
        binding.titleBar.setTitle(chatBean?.nickName)
        val messageFragment = MessageFragment().apply { arguments = bundleOf(RouteNavigator.INFO_KEY to chatBean) }
        fragment = messageFragment
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, messageFragment).commit()
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick { showMoreDialog() }
    }

    override fun initObserve() {
        // The remark wins unless it is null or empty; with an empty remark the nickname is shown.
        LiveEventBus.get<ImChatResponse>("IM_GET_CHAT_INFO").observe(this) { response ->
            response?.let { binding.titleBar.setTitle(it.remark.takeUnless { r -> r.isNullOrEmpty() } ?: it.nickname) }
        }
        LiveEventBus.get<String>("IM_GET_FIGURE_INFO").observe(this) { router ->
            figureRouter = router
            model.loadFigureApplyInfo()
        }
        model.figureApplyResult.observeState(this) {
            // Navigation happens only on success, and only to the most recently stored route; a
            // failure leaves the user on the chat.
            onResult { if (it.isSuccess) figureRouter?.let { router -> AppRouter.route(router) } }
        }
        LiveEventBus.get<String>("INVITE_PEER_REAL_NAME").observe(this) { uid ->
            uid?.let { model.invitePeerRealName(it) }
        }
        // Each event shows the hint for two seconds, with the text chosen by the new speaker mode.
        LiveEventBus.get<Boolean>("IM_CHANGE_LOUD_SPEAK_MODE").observe(this) { loud ->
            binding.tvLoudSpeakerHint.visibility = View.VISIBLE
            binding.tvLoudSpeakerHint.setText(if (loud) R.string.loud_speak_open else R.string.loud_speak_close)
            binding.tvLoudSpeakerHint.postDelayed({ binding.tvLoudSpeakerHint.visibility = View.GONE }, 2000L)
        }
        // The block state is read from the chat info, so the chat loads it again after a change.
        model.addBlackListResult.observeState(this) { onResult { reloadChatInfo() } }
        model.removeBlackListResult.observeState(this) { onResult { reloadChatInfo() } }
    }

    /**
     * Does nothing unless both the chat's userId and the fragment exist.
     */
    private fun reloadChatInfo() {
        bean?.userId?.let { fragment?.model?.loadChatInfo(it) }
    }

    private fun showMoreDialog() {
        // Without a userId the menu is not shown.
        val uid = bean?.userId ?: return
        // The conversation may be missing from the session list; then the pin action does nothing.
        val conversation = AppSession.instance.imConversation.firstOrNull { it.userId == uid }
        // The block action toggles: meBlackTargetUser equal to 1 means already blocked and removes
        // the block, while any other value, null included, adds it.
        val dialog = MessageMoreDialog(this, uid, AppSession.instance.imChatResponse?.remark, conversation, {
            if (AppSession.instance.imChatResponse?.meBlackTargetUser == 1) model.removeBlackList(uid) else model.addBlackList(uid)
        }, {
            conversation?.let {
                // The local flag is flipped first and its new value is what gets sent, so the
                // entry shows the new pin state before any reply.
                it.isPinned = !it.isPinned
                model.pinConversation(it.conversationID, it.isPinned)
            }
        })
        XPopup.Builder(this).asCustom(dialog).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chat's picture picker is started from this activity, so its pick arrives here.
        fragment?.mediaPicker?.handleResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open keyboard or panel closes first.
        if (fragment?.isPanelShowing() == true) return
        super.onBackPressed()
    }
}
