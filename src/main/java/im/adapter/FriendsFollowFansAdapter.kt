/*
 * Shows a list of friend, follow or fan entries as rows built from StoreShareItemBinding, each
 * with avatar and nickname, and passes the tapped entry to onItemClick. RecyclerView inflates rows
 * through onCreateViewHolder and fills them through onBindViewHolder. The row count is read from
 * data.size on each call.
 */
package im.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.StoreShareItemBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.net.entity.FriendsFollowFansBean

class FriendsFollowFansAdapter(
    private val context: Context,
    private val data: List<FriendsFollowFansBean>,
    val onItemClick: (FriendsFollowFansBean) -> Unit = {},
) :
    RecyclerView.Adapter<FriendsFollowFansAdapter.ItemHolder>() {
    override fun getItemCount(): Int = data.size

    inner class ItemHolder(val binding: StoreShareItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // This is called from every bind, so a reused holder always reports the entry it shows now,
    // not an earlier one.
    fun bindItemClick(storeInfo: FriendsFollowFansBean, holder: ItemHolder) {
        holder.itemView.nonDoubleClick { onItemClick(storeInfo) }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val storeInfo = data[position]
        val binding = holder.binding
        // Only the avatar and nickname are set here, so these rows show no intimacy value.
        holder.binding.ivPortrait.setPortraitAndFrame(storeInfo.avatar, "")
        binding.tvNickName.text = storeInfo.nickname
        bindItemClick(storeInfo, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = StoreShareItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }
}
