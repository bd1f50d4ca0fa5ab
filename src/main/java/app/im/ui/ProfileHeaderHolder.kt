/*
 * Shows the chat partner's profile card at the top of a conversation. bind2 first lets the base
 * class handle the time separator. It then fills the view binding from the session's cached chat
 * response and makes the whole row open the user detail route. The card background is loaded with
 * Glide after a post, once the root has been measured so its size can be passed to the load, and
 * CardPicTarget sets the result as the root's background. bindViews creates the binding from the
 * inflated layout, so it must run before bind2.
 */
package app.im.ui

import android.graphics.drawable.Drawable
import android.view.View
import app.binding2.P2pHeaderBinding
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melmeren.tk.common.extension.bindHeartBeatStatus
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setTopMargin
import com.melmeren.tk.common.net.entity.DecorationBean
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.im.R
import router.RouteNavigator
import app.user.AppSession

/**
 * 会话顶部展示对方资料的卡片条目。
 */
class ProfileHeaderHolder(view: View) :  BaseMessageHolder(view) {

    /**
     * Created in bindViews from viewImpl. As a lateinit without an initializer, it is not reset
     * after the base constructor binds it.
     */
    lateinit var binding: P2pHeaderBinding


    override fun bind2(
        info: ImMessageInfo?,
        position: Int
    ) {
        super.bind2(info, position)
        // The data comes from the session, not from info, so every header bind shows the same
        // response. When it is null, the fields keep their previous content and only the click
        // listener is set.
        val imChatResponse = AppSession.instance.imChatResponse

        if (imChatResponse != null) {
            // 昵称，有备注时优先显示备注
            val name = imChatResponse.remark.takeIf { !it.isNullOrEmpty() } ?: imChatResponse.nickname
            binding.tvName.text = name

            // 心跳状态
            val heartBeatTextView = binding.tvHeartbeat
            heartBeatTextView.bindHeartBeatStatus(imChatResponse.heartBeatStatus)

            // 真人头像认证标签
            if (imChatResponse.avatarVerify != 0) {
                // Any nonzero avatarVerify shows the real-portrait label.
                binding.tvRealPortrait.visibility = View.VISIBLE
            }

            if (imChatResponse.subDetailInfo.isNullOrEmpty()) {
                binding.tvInfo2.visibility = View.GONE
            } else {
                binding.tvInfo2.visibility = View.VISIBLE
                binding.tvInfo2.text = imChatResponse.subDetailInfo
            }

            // 个人签名
            if (imChatResponse.sign.isNullOrEmpty()) {
                binding.tvIntroduce.visibility = View.GONE
            } else {
                binding.tvIntroduce.visibility = View.VISIBLE
                binding.tvIntroduce.text = imChatResponse.sign
            }

            // 推荐标签
            if (imChatResponse.recommendTitle.isNullOrEmpty()) {
                binding.tvRecommend.visibility = View.GONE
            } else {
                val drawableTextView = binding.tvRecommend
                drawableTextView.visibility = View.VISIBLE
                drawableTextView.text = imChatResponse.recommendTitle

                // Icon type 0 shows the location icon; any other value shows the tag icon.
                if (imChatResponse.recommendIconType == 0) {
                    drawableTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_black, 0, 0, 0)
                } else {
                    drawableTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tag_black, 0, 0, 0)
                }
            }

            // 装扮信息
            val decoration = imChatResponse.decoration
            if (decoration != null) {
                // The decorated nickname colour is applied only when a name exists.
                if (name != null) {
                    // 昵称颜色
                    binding.tvName.setNickname(name, decoration.colorNickname)
                }

                // 卡片背景（异步加载）
                if (!decoration.cardPic.isNullOrEmpty()) {
                    // post defers the load until after layout, so clRoot's measured size is known
                    // for override.
                    binding.clRoot.post {
                        loadCardPic(this, decoration)
                    }
                }

                // 装饰标签
                binding.ivTitle.loadImage(decoration.title?.icon)

                // 头饰
                binding.ivPendant.visibility = if (decoration.pendant.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ivPendant.loadImage(decoration.pendant)
            }
        }

        // The listener is set on every bind, even without a response. In that case the route gets
        // an empty uid.
        contentView?.nonDoubleClick(onClickListener = {
            openUserDetail(imChatResponse, it)
        })
    }


    /**
     * Sets the loaded drawable as the card root's background. Clearing does nothing, so the last
     * background stays.
     */
    private class CardPicTarget(private val holder: ProfileHeaderHolder) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            holder.binding.clRoot.background = resource
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    override fun getLayoutId(): Int
        = R.layout.item_p2p_header


    override fun bindViews() {
        // viewImpl is the root of item_p2p_header, which inflateContent sets before calling this.
        binding = P2pHeaderBinding.bind(viewImpl!!)
        binding.root.setTopMargin(12.numberToPx())

    }





    companion object {
        // 打开用户详情
        private fun openUserDetail(imChatResponse: ImChatResponse?, v: View) {
            // A missing response or uid sends an empty string to the /home/userDetail route.
            val uid = imChatResponse?.uid ?: ""
            RouteNavigator.navigate("/home/userDetail", uid)
        }

        private fun loadCardPic(
            holder: ProfileHeaderHolder,
            decoration: DecorationBean
        ) {
            // The request is sized to the root's measured width and height and centre-cropped, so
            // the picture fills the card.
            Glide.with(holder.binding.clRoot)
                .load(decoration.cardPic)
                .override(holder.binding.clRoot.measuredWidth, holder.binding.clRoot.measuredHeight)
                .centerCrop()
                .into(CardPicTarget(holder))
        }
    }

}
