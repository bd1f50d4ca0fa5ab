/*
 * Adapts a fixed list of relation beans to rows bound from FriendsFollowFansBinding. Each bind
 * fills the portrait and nickname and decides whether the follow-back button shows, using the page
 * type given at construction. A row tap hands the bean to onClick and a follow-back tap hands it
 * to onFollow, so the page performs the action.
 */
package follow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.FriendsFollowFansBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.FriendsFollowFansBean

/**
 * Rows of the relation pages ([type] 0 friends, 1 follows, 2 fans). A tap runs [onClick]; on the
 * fans page a fan not followed back shows 回关, which runs [onFollow].
 */
class FriendsFollowAdapter(
    private val context: Context,
    private val type: Int,
    private val data: List<FriendsFollowFansBean>,
    val onClick: (FriendsFollowFansBean) -> Unit,
    val onFollow: (FriendsFollowFansBean) -> Unit,
) : RecyclerView.Adapter<FriendsFollowAdapter.ItemHolder>() {

    inner class ItemHolder(val binding: FriendsFollowFansBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(FriendsFollowFansBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = data[position]
        with(holder.binding) {
            ivPortrait.setPortraitAndFrame(item.avatar, null)
            tvNickName.text = item.nickname
            // Every view touched here is set on every bind, including tvFollow's visibility and
            // listener, so a recycled fans row cannot carry its button into another row.
            ivVip.visibility = View.GONE
            tvGender.visibility = View.GONE
            // True only on the fans page (type 2) with isFollowed exactly 0. A fan with isFollowed
            // 1, or any row on the friends page, hides the button.
            val canFollowBack = type == 2 && item.isFollowed == 0
            tvFollow.visibility = if (canFollowBack) View.VISIBLE else View.GONE
            tvFollow.text = "回关"
            tvFollow.nonDoubleClick { onFollow(item) }
            root.nonDoubleClick(false) { onClick(item) }
        }
    }
}
