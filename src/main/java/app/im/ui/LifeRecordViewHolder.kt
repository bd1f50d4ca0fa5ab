/*
 * Binds a card-style message with a title, optional text and a rounded image from the message's
 * customBean. Clicking anywhere on the item opens the card's router link.
 */
package app.im.ui

import android.view.View
import androidx.core.view.isVisible
import app.binding2.P2pMessageLifeRecordBinding
import com.melmeren.tk.common.extension.loadRoundImage
import app.user.AppRouter
import app.util.ScreenUtils
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.CustomBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R

class LifeRecordViewHolder(view: View) : BaseMessageHolder(view) {

    lateinit var binding: P2pMessageLifeRecordBinding

    override fun getLayoutId() = R.layout.item_p2p_message_life_record

    override fun bind2(info: ImMessageInfo?, pos: Int) {
        // The base bind runs before the null checks, so it still runs when info is null or has no
        // customBean.
        super.bind2(info, pos)
        if (info == null) {
            return
        }
        val content = info.customBean ?: return

        binding.run {
            tvTitle.text = content.title

            tvContent.text = content.content
            // Empty content hides the text view instead of leaving a blank line.
            tvContent.isVisible = content.content.isNotEmpty()

            ivImage.loadRoundImage(content.image, ScreenUtils.dpToPx(4f)) { placeholder(R.mipmap.ic_pic_placeholder) }
        }

        viewImpl.nonDoubleClick { onCardClick(content, it) }
    }

    override fun bindViews() {
        binding = P2pMessageLifeRecordBinding.bind(viewImpl)
    }

    companion object {
        private fun onCardClick(content: CustomBean, view: View) {
            val router = content.router
            // A null or empty router leaves the click with no effect.
            if (router == null || router.isEmpty()) {
                return
            }

            AppRouter.route(router)
        }
    }

}
