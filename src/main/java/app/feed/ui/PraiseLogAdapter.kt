/*
 * Shows a list of PraiseLog entries, each rebuilt in full by bindImage: avatar and frame,
 * nickname, time, an optional feed thumbnail, gender and age, a read-state background,
 * description, video and VIP marks, and the recommend and heartbeat tags. Tapping the avatar opens
 * the user detail route, and tapping the row opens the feed detail route for feedId.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.helper.numberToPx
import app.user.AppSession
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.extension.bindHeartBeatStatus
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.PraiseLog
import com.melmeren.tk.feed.R
import feed.binding.PraiseLogBinding2
import router.RouteNavigator

class PraiseLogAdapter(
    val items: List<PraiseLog>
) : RecyclerView.Adapter<PraiseLogAdapter.PraiseViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PraiseViewHolder, position: Int) {
        // The item is looked up by bindingAdapterPosition rather than the position argument.
        val pos = holder.bindingAdapterPosition
        val item = items[pos]
        bindImage(holder, item)
    }

    private fun bindImage(holder: PraiseViewHolder, item: PraiseLog) {
        holder.binding.apply {
            //头像
            ivHead.setPortraitAndFrame(item.avatar, item.decoration?.avatarFrame)
            //姓名
            tvName.setNickname(item.nickname, item.decoration?.colorNickname)
            //时间
            tvTime.text = item.time
            //帖子图片
            if (item.feedFirstPic.isNullOrBlank()) {
                ivPic.isVisible = false
            } else {
                ivPic.isVisible = true
                //占位图
                ivPic.loadRoundImage(item.feedFirstPic, 4.numberToPx()) {
                    placeholder(R.drawable.shape_f1f1f1_4)
                }
            }
            //性别、年龄
            tvGender.isSelected = item.sex == 1
            tvGender.text = "${item.age}"
            // isRead 1 gives the row the color_F7F8FA background, and any other value gives white.
            // Both branches set it, so recycled rows never keep the old colour.
            if (item.isRead == 1) {
                root.setBackgroundResource(R.color.color_F7F8FA)
            } else {
                root.setBackgroundResource(R.color.white)
            }
            ivHead.setOnClickListener {
                //与当前用户同性别时不跳转详情
                val mine = AppSession.instance.userInfo
                // Navigation is skipped only when the signed-in user's info is present and has the
                // same sex as the liker. If userInfo is null, the tap always navigates.
                val isMy = mine != null && item.sex == mine.sex
                if (!isMy) {
                    RouteNavigator.navigate("/home/userDetail", item.uid)
                }
            }
            root.setOnClickListener {
                RouteNavigator.navigate("/life/detail", item.feedId)
            }
            tvDesc.text = item.content
            // Only isVideo equal to 1 shows the video mark.
            ivVideo.isVisible = item.isVideo == 1
            //vip信息
            ivVip.isVisible = item.isVip
            tagBottomTv.setRecommend(item.recommendTitle, item.recommendIconType)

            //心动标签
            tvHeartBeatTag.bindHeartBeatStatus(item.heartBeatStatus)
        }
    }

    /**
     * The holder keeps the whole binding so bindImage can reach every view without lookups.
     */
    inner class PraiseViewHolder(val binding: PraiseLogBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PraiseViewHolder {
        val binding = PraiseLogBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return PraiseViewHolder(binding)
    }
}
