/*
 * Shows a list of goods rows, each with a count, an optional bonus block, an optional tag image
 * and a price, and highlights one selected row. A tap calls onSelect with that row's item and then
 * moves the highlight through selectItem. selectItem redraws only the old and new rows. updateList
 * replaces the contents and takes the highlight from the first item flagged isSelected.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTopupBinding
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.GoodsBean

class GoodsAdapter(
    private val context: Context,
    val list: MutableList<GoodsBean>,
    val onSelect: (GoodsBean) -> Unit
) :
    RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until a tap or
     * updateList changes it.
     */
    var selectedPosition = 0

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = ItemTopupBinding.inflate(LayoutInflater.from(context), parent, false)
        return GoodsViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // For an out-of-range position the bind returns early and leaves the holder's views
        // showing whatever they held before.
        if (position < 0 || position > list.size - 1) {
            return
        }
        val bean = list[position]
        holder.binding.apply {
            tvDiamondNum.text = bean.num.toString()
            // The bonus block shows only for a positive awardDiamond. Zero or below sets it to
            // GONE, so it takes no space.
            if (bean.awardDiamond > 0) {
                clSend.visibility = View.VISIBLE
                tvSendNum.text = bean.awardDiamond.toString()
            } else {
                clSend.visibility = View.GONE
            }
            if (!bean.tagIcon.isNullOrEmpty()) {
                tvTag.loadImage(bean.tagIcon)
                tvTag.visibility = View.VISIBLE
            } else {
                tvTag.visibility = View.GONE
            }
            // The price replaces the layout text only when it has at least two characters;
            // otherwise tvMoney keeps its earlier content.
            if (!bean.price.isNullOrEmpty() && bean.price?.length!! > 1){
                tvMoney.text = bean.price
            }
            // onSelect runs before the highlight moves, so during the callback selectedPosition
            // still names the previously selected row.
            holder.itemView.setOnClickListener {
                onSelect(bean)
                selectItem(position)
            }
            // The background is picked from selectedPosition on every bind, which is why
            // notifyItemChanged in selectItem is enough to repaint the old and new rows.
            contentLayout.setBackgroundResource(
                if (selectedPosition == position) R.drawable.shape_white12_black1 else R.drawable.shape_white_12
            )
        }
    }

    /**
     * Example: if newData has flagged items at indices 2 and 4, selectedPosition becomes 2. If
     * nothing is flagged, it keeps its previous value. indexOf matches by equals, so an equal item
     * earlier in the list would give its index instead.
     */
    fun updateList(newData: List<GoodsBean>) {
        val selectedGoods = newData.filter { it.isSelected }
        if (selectedGoods.isNotEmpty()) {
            selectedPosition = newData.indexOf(selectedGoods.first())
        }
        // list is the MutableList passed to the constructor, changed in place here.
        list.clear()
        list.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Tapping the already highlighted row changes nothing and triggers no redraw.
     */
    fun selectItem(position: Int) {
        if (position != selectedPosition) {
            val oldPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    // Every row gets its own view type, so holders are never reused across positions.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class GoodsViewHolder(val binding: ItemTopupBinding) :
        RecyclerView.ViewHolder(binding.root)
}
