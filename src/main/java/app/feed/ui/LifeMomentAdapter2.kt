/*
 * Binds LifeMoment entries from the adapter's list into AdapterMyLifeBinding rows, using the base
 * adapter's helpers for praise, comment count, topic, media and VIP badges. A full bind goes
 * through bindDataV2, which resets the star views, fills every field and attaches click handlers
 * that capture the row index. A bind with a payload redraws only the part named by the first
 * FeedRefresh value. Comment and row taps reach the owner through commentCallback with the moment
 * id as a string.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.user.AppSession
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.net.entity.LifeMoment
import feed.binding.AdapterMyLifeBinding
import router.RouteNavigator

class LifeMomentAdapter2(list: MutableList<LifeMoment>) :
    LifeMomentAdapter<LifeMomentAdapter2.LifeMomentViewHolder, LifeMoment>(list) {

    override fun getMoment(position: Int): LifeMoment? {
        return list[position]
    }

    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int) {
        // The row is read at bindingAdapterPosition, not at the position argument, and that index
        // is the one passed to the click listeners set up in bindDataV2.
        val pos = holder.bindingAdapterPosition
        val item = list[pos]
        bindDataV2(holder, item, pos)
    }

    override fun onBindViewHolder(
        holder: LifeMomentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = list[holder.bindingAdapterPosition]
            // Only the first payload is consulted, so if Praise and then Comment were merged into
            // one bind, only the praise views are redrawn.
            val payload = payloads[0]
            if (payload == FeedRefresh.Praise) {
                bindPraise(
                    holder.binding.tvStar,
                    holder.binding.ivStar,
                    holder.binding.lottie,
                    item
                )
            } else if (payload == FeedRefresh.Comment) {
                bindCommentCount(holder.binding.tvLifeComment, item)
            } else if (payload == FeedRefresh.Private) {
                // The private-visibility icon shows only for the signed-in user's own moment with
                // isAllowOtherSee equal to 0.
                holder.binding.ivIsAllowOtherSee.isVisible =
                    item.uid == AppSession.instance.userId && item.isAllowOtherSee == 0
            }
        } else {
            // A bind with no payloads is handed to the superclass overload.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun bindDataV2(holder: LifeMomentViewHolder, item: LifeMoment, pos: Int) {
        holder.binding.apply {
            // Recycled holders may still show the lottie view from an earlier row, so each full
            // bind starts from the static star icon.
            ivStar.isVisible = true
            lottie.isVisible = false
            // praiseState 1 marks the star as selected; any other value leaves it unselected.
            ivStar.isSelected = item.praiseState == 1
            val clickViews = arrayOf(tvStar, ivStar, lottie)
            bindMomentClickListeners(pos, *clickViews)
            bindImageClick(pos, ivMore)
            //头像
            ivHead.setPortraitAndFrame(item.avatar, item.decoration?.avatarFrame)
            tvTime.text = item.time //时间
            //昵称
            tvName.setNickname(item.nickname, item.decoration?.colorNickname)
            tvGender.isSelected = item.sex == 1 // 性别、年龄
            tvGender.text = "${item.age}"
            ivIsAllowOtherSee.isVisible = item.uid == AppSession.instance.userId && item.isAllowOtherSee == 0//不让别人看

            // A count of 0 shows empty text rather than "0".
            tvStar.text = if (item.praiseCount == 0) "" else "${item.praiseCount}"
            bindCommentCount(tvLifeComment, item)
            //话题
            bindTopic(item, tvTag)
            //文本内容
            tvContent.text = item.content
            tvContent.isVisible = item.content.isNotEmpty()
            //图片
            if (item.pic.isNotEmpty()) {
                bindMomentMedia(pos, ivSingleView, rvPhoto, layoutVideo)
            } else if (item.type == 2 && item.video != null) { //视频
                bindVideoView(pos, ivSingleView, rvPhoto, layoutVideo)
            } else {
                ivSingleView.isVisible = false
                rvPhoto.isVisible = false
                layoutVideo.root.isVisible = false
            }
            //点击评论
            tvLifeComment.setOnClickListener {
                // With no comments yet, the tap goes to toggleCallback with the row index.
                // Otherwise it goes to commentCallback with the moment id.
                if (item.commentNum == 0) {
                    toggleCallback?.invoke(pos)
                } else {
                    commentCallback?.invoke(item.id.toString())
                }
            }
            tvTag.setOnClickListener {
                // A moment with no topic ignores taps on the tag.
                item.topic?.let {
                    RouteNavigator.navigate("/life/topic", it)
                }
            }
            root.setOnClickListener {
                commentCallback?.invoke(item.id.toString())
            }
            //vip、Vip、已认证、未认证
            bindVipAndStatus(item, vipIv, realPortraitTv, tvStatus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeMomentViewHolder {
        return LifeMomentViewHolder(
            AdapterMyLifeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class LifeMomentViewHolder(val binding: AdapterMyLifeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The tag lets code that holds only the item view get its holder back.
            itemView.tag = this
        }
    }

    /**
     * While this is null, comment and row taps that would use it do nothing.
     */
    var commentCallback: ((String) -> Unit)? = null
}
