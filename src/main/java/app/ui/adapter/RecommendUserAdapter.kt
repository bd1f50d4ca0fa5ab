/*
 * Shows recommended users with an avatar frame, a styled nickname, gender, age, an optional
 * recommendation title and a follow button. Follow state is read from the shared FollowManager. A
 * rebind that carries any payload refreshes only the follow button, while a full bind sets every
 * field and the click handlers that follow the user or open their detail page.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeedRecommendUserBinding
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.FollowManager
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.RecommendUserBean

class RecommendUserAdapter(
    val list: List<RecommendUserBean>,
) : RecyclerView.Adapter<RecommendUserAdapter.UserViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val data = list[position]
        with(holder.binding) {
            ivHead.setPortraitAndFrame(data.avatar, data.decoration?.avatarFrame)
            tvNickname.setNickname(data.nickname, data.decoration?.colorNickname)
            // A sex value of 1 gives the selected gender style, and any other value gives the
            // unselected one.
            tvGender.isSelected = data.sex == 1
            tvGender.text = "${data.age}"
            tvRecommendTitle.text = data.recommendTitle
            tvRecommendTitle.isVisible = data.recommendTitle.isNotEmpty()
            // The button shows unless isFollowed returns true, so a null answer counts as not
            // followed.
            attentionTv.isVisible = FollowManager.instance.isFollowed(data.userId) != true
            attentionTv.nonDoubleClick {
                // The button is not hidden here; its visibility changes on the next bind that
                // reads FollowManager.
                FollowManager.instance.follow(data.userId, true)
            }

            root.nonDoubleClick {
                AppSession
                    .toUserDetail(data.userId)
            }
        }
    }

    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        if (payloads.isNotEmpty()) {
            holder.binding.attentionTv.isVisible =
                FollowManager.instance.isFollowed(list[position].userId) != true
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class UserViewHolder(val binding: ItemFeedRecommendUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val parent = ItemFeedRecommendUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UserViewHolder(parent)
    }

}
