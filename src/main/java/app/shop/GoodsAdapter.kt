/*
 * Lists exchangeable goods with single selection. Each row shows the diamond count, an optional
 * bonus, the gold price and an optional tag. Tapping a row calls selectPosition. It records the
 * index, passes the item to onSelect, then refreshes the old and new rows so only one row shows as
 * checked.
 */
package app.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melmeren.tk.common.base.BaseViewHolder2
import com.melmeren.tk.common.net.entity.GoodsBean
import app.mine.binding.ItemExchangeGoodsBinding

/**
 * @Desc 商品列表适配器
 */
class GoodsAdapter(
    var list: List<GoodsBean>,
    val onSelect: (GoodsBean) -> Unit
) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {
    /**
     * -1 means nothing is selected yet.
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
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) = with(holder.d) {
        val goodsBean = list[position]
        diamondAmountTv.text = goodsBean.num.toString()
        couponAmountTv.text = "+${goodsBean.awardDiamond}"
        // The bonus label is hidden when awardDiamond is 0 or negative.
        couponAmountTv.isVisible = (goodsBean.awardDiamond > 0)
        goldTv.text = "${goodsBean.price}金币兑换"
        tagTv.text = goodsBean.tag
        tagTv.isVisible = !goodsBean.tag.isNullOrBlank()
        // The checked state is recomputed on every bind because recycled holders keep the state of
        // their previous row.
        bgCheck.isChecked = selectedPosition == position
        goldTv.isChecked = selectedPosition == position
        root.setOnClickListener {
            // The click uses the position captured at this bind.
            selectPosition(position)
        }
    }

    /**
     * 创建
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val binding = ItemExchangeGoodsBinding.inflate(LayoutInflater.from(parent.context))
        return GoodsViewHolder(binding)
    }

    /**
     * 选中
     */
    fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // The callback runs before the rows are redrawn.
        onSelect(list[position])
        // Rebinding the previous row clears its checked state; the next line checks the new one.
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * 商品视图holder
     */
    inner class GoodsViewHolder(val d: ItemExchangeGoodsBinding) :
        BaseViewHolder2(d.root)
}
