/*
 * Binds one gift message from mData per row. The list is held by reference, not copied, so later
 * changes made by the owner show once the adapter is notified. Each row shows the message's
 * customBean image and a caption of its title and count.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemVideoTopGiftBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.ImMessageInfo

/**
 * The gift strip at the top of a video call: the latest gift messages, each with its picture and
 * "title ×count".
 */
class GiftAdapter(
    val context: Context,
    val mData: List<ImMessageInfo>,
) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder =
        GiftViewHolder(ItemVideoTopGiftBinding.inflate(LayoutInflater.from(context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        // An out-of-range position or a message without customBean returns early, so the recycled
        // row keeps whatever it showed before.
        val bean = mData.getOrNull(position)?.customBean ?: return
        holder.binding.ivGift1.loadImage(bean.image)
        // A null count shows as ×1, so a title Rose with a null count gives "Rose ×1".
        holder.binding.tvGift1.text = "${bean.title} ×${bean.count ?: 1}"
    }

    inner class GiftViewHolder(val binding: ItemVideoTopGiftBinding) : RecyclerView.ViewHolder(binding.root)
}
