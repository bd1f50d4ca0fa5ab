/*
 * Displays close-friend rows with pinned highlighting, avatar and frame, nickname, an optional
 * intimacy value, an online dot and a VIP badge. A normal tap goes to onItemClick through
 * nonDoubleClick. A long press goes to onItemLongClick together with the pressed view. Only
 * onItemClick has a default, so every caller must supply the long-press handler.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.ItemCloseFriendBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.melmeren.tk.home.R

class FriendListAdapter(
    private val context: Context,
    private val data: List<ImCloseFriendResponse>,
    val onItemClick: (ImCloseFriendResponse) -> Unit = {},
    val onItemLongClick: (ImCloseFriendResponse, View) -> Unit
) : RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>() {
    inner class FriendViewHolder(val binding: ItemCloseFriendBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val item = data[position]
        /**
         * An isTop of 1 picks the tinted background, and any other value sets it transparent,
         * which clears a tint left on a recycled row.
         */
        val bgColor= if(item.isTop==1){
            R.color.color_4_FF5252
        }else{
            R.color.transparent
        }
        holder.itemView.setBackgroundResource(bgColor)
        val md = item.decoration
        holder.binding.ivPortrait.setPortraitAndFrame(
            portrait = item.avatar,
            frame = md?.avatarFrame
        )
        holder.binding.tvNickName.setNickname(
            nickname = item.nickname,
            colorNickname = md?.colorNickname
        )
        /**
         * A null degree hides the intimacy label, and any value, including zero, is shown through
         * toString.
         */
        if (item.degree != null) {
            holder.binding.tvIntimacy.visibility = View.VISIBLE
            holder.binding.tvIntimacy.text = item.degree.toString()
        } else {
            holder.binding.tvIntimacy.visibility = View.GONE
        }
        holder.binding.viewOnline.visibility = if(item.isOnline==1) View.VISIBLE else View.GONE
        /**
         * isVip is a Boolean here, while isOnline and isTop are compared against 1.
         */
        holder.binding.ivVip.visibility = if (item.isVip) View.VISIBLE else View.GONE

        bindClickListeners(item, holder)
    }

    private fun bindClickListeners(item: ImCloseFriendResponse, holder: FriendViewHolder) {
        holder.itemView.nonDoubleClick {
            onItemClick(item)
        }
        // Returning true consumes the long press, so lifting the finger does not also fire
        // the row click.
        holder.itemView.setOnLongClickListener {
            onItemLongClick(item, it)
            true
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val binding =
            ItemCloseFriendBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return FriendViewHolder(binding)
    }

}
