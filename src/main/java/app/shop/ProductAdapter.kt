/*
 * Lists top-up products with single selection. Each row shows the amount in yuan, the gold coin
 * price and an optional tag. Clicking a row's check background records its index as selected and
 * passes the product to onSelect. It then redraws the previous and new rows, so the checked state
 * moves from one to the other.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemTellerGoodsBinding
import com.melmeren.tk.common.net.entity.Product

/**
 * @Desc 商品列表适配器
 */
class ProductAdapter(
    val list: List<Product>,
    val onSelect: (Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no product is selected yet.
     */
    var selectedPosition = -1

    /**
     * 获取元素个数
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 绑定
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ProductViewHolder, so this branch handles every bind.
        when (holder) {
            is ProductViewHolder -> {
                val product = list[position]
                holder.d.apply {
                    amountTv.text = "${product.amount}元"
                    priceTv.text = "${product.goldCoin}金币"
                    // The checked state is recomputed on each bind because holders are recycled.
                    bgCheck.isChecked = position == selectedPosition
                    // The click listener is set on bgCheck rather than the row root, and it
                    // captures this bind's position.
                    bgCheck.setOnClickListener {
                        val previousPosition = selectedPosition
                        selectedPosition = position
                        onSelect(list[position])
                        notifyItemChanged(previousPosition)
                        notifyItemChanged(position)
                    }
                    tagTv.text = product.tag
                    // The tag is hidden when it is null, empty or whitespace.
                    tagTv.isVisible = !product.tag.isNullOrBlank()
                }
            }
        }
    }

    /**
     * 创建
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTellerGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    /**
     * 商品视图holder
     */
    inner class ProductViewHolder(val d: ItemTellerGoodsBinding) : RecyclerView.ViewHolder(d.root)
}
