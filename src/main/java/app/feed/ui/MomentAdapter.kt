/*
 * Renders LifeMoment rows: author header, text, counts, topic, media and VIP or status badges, all
 * read from the item at the holder's current position. The full bind also wires taps. They open a
 * chat, the topic page or the user detail, or they pass the position to the inherited
 * shareCallback or toggleCallback. The payload overload redraws only the praise, comment count,
 * private flag or heartbeat views when the first payload is one of those FeedRefresh values, so
 * the rest of the row is left as it is.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import router.RouteNavigator
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.ChatNotifier
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.FeedRefresh
import com.melmeren.tk.common.net.entity.LifeMoment
import feed.binding.AdapterLifeDetailTopBinding

class MomentAdapter(items: MutableList<LifeMoment>) :
    LifeMomentAdapter<MomentAdapter.MomentViewHolder, LifeMoment>(items) {

    inner class MomentViewHolder(val binding: AdapterLifeDetailTopBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Stores the holder on its root view, so code that holds only the row view can get
            // back to the holder.
            itemView.tag = this
        }
    }

    override fun getMoment(position: Int): LifeMoment? {
        return list[position]
    }

    override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
        // Shadows the position parameter with the holder's current adapter position. Every list
        // lookup and callback below uses this value.
        val position = holder.bindingAdapterPosition

        val moment = list[position]

        val binding = holder.binding

        // LIKE
        binding.ivStar.isVisible = true
        // Shows the static star and hides the lottie view; the star is selected only when
        // praiseState is 1.
        binding.lottie.isVisible = false
        binding.ivStar.isSelected = moment.praiseState == 1
        bindMomentClickListeners(position, binding.tvStar, binding.ivStar, binding.lottie)

        // 用户头像
        binding.ivHead.setPortraitAndFrame(moment.avatar, moment.decoration?.avatarFrame)
        // The private icon appears only on the signed-in user's own moments that have
        // isAllowOtherSee equal to 0.
        binding.ivIsAllowOtherSee.isVisible =
            moment.uid == AppSession.instance.userId && moment.isAllowOtherSee == 0

        // 心动
        bindHeartbeat(binding.tvHeartbeat, moment)
        // If the author was already greeted, this opens a P2P chat with them; otherwise it passes
        // the position to shareCallback, and nothing happens when that callback is null.
        binding.tvHeartbeat.nonDoubleClick {
            if (moment.isGreet) {
                ChatNotifier.openP2pChat(moment.uid, moment.avatar, moment.nickname)
            } else {
                (this.shareCallback?.invoke(position))
            }
        }

        // 时间
        binding.tvTime.text = moment.time

        // 用户昵称
        binding.tvName.setNickname(moment.nickname, moment.decoration?.colorNickname)

        // 文本内容
        binding.tvContent.text = moment.content
        // Hides the text view when the moment has empty content.
        binding.tvContent.isVisible = moment.content.isNotEmpty()

        // 是否男生, 年龄
        binding.tvGender.isSelected = moment.sex == 1
        binding.tvGender.text = moment.age.toString()

        // LIKE COUNT
        binding.tvStar.text =
            if (moment.praiseCount == 0) {
                ""
            } else {
                moment.praiseCount.toString()
            }

        // COMMENT COUNT
        binding.tvLifeComment.text =
            if (moment.commentNum == 0) {
                "评论"
            } else {
                moment.commentNum.toString()
            }

        bindTopic(moment, binding.tvTag)

        // VIDEO or IMAGE
        when {
            moment.pic.isNotEmpty() -> {
                bindMomentMedia(position, binding.ivSingleView, binding.rvPhoto, binding.layoutVideo)
            }

            // The video view is used only for type 2 with a non-null video; any other case hides
            // all three media views.
            moment.type == 2 && moment.video != null -> {
                bindVideoView(position, binding.ivSingleView, binding.rvPhoto, binding.layoutVideo)
            }

            else -> {
                binding.ivSingleView.isVisible = false
                binding.rvPhoto.isVisible = false
                binding.layoutVideo.root.isVisible = false
            }
        }

        binding.ivHead.setOnClickListener {
            openMomentUserDetail(moment)
        }

        binding.tvName.setOnClickListener {
            openMomentUserDetail(moment)
        }

        binding.tvLifeComment.setOnClickListener {
            // The comment tap hands the row position to toggleCallback, if one is set.
            toggleCallback?.invoke(position)
        }

        binding.tvTag.setOnClickListener {
            // Navigates only when the moment has a topic; a null topic makes the tap do nothing.
            moment.topic?.let {
                RouteNavigator.navigate("/life/topic", it)
            }
        }

        binding.tagBottomTv.setRecommend(moment.recommendTitle, moment.recommendIconType)

        // VIP & 真人
        bindVipAndStatus(moment, binding.vipIv, binding.realPortraitTv, binding.tvStatus)
    }

    /**
     * An empty payload list falls back to RecyclerView's default, which runs the full bind above.
     * Only payloads[0] is checked; any other value leaves the row untouched.
     */
    override fun onBindViewHolder(holder: MomentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val position = holder.bindingAdapterPosition

            val moment = list[position]

            val data = payloads[0]

            if (data == FeedRefresh.Praise) {
                bindPraise(holder.binding.tvStar, holder.binding.ivStar, holder.binding.lottie, moment)
            } else if (data == FeedRefresh.Comment) {
                bindCommentCount(holder.binding.tvLifeComment, moment)
            }else if(data == FeedRefresh.Private){
                // Uses the same visibility rule as the full bind, so a privacy change redraws just
                // this icon.
                holder.binding.ivIsAllowOtherSee.isVisible =
                    moment.uid == AppSession.instance.userId && moment.isAllowOtherSee == 0
            }else if(data == FeedRefresh.Heart){
                bindHeartbeat(holder.binding.tvHeartbeat,moment)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MomentViewHolder {
        val binding =
            AdapterLifeDetailTopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return MomentViewHolder(binding)
    }
}
