/*
 * Shows VIP price plans as cards sized so three fit across the screen, each with a title, a day
 * count, a daily price, the discounted price, the struck-through original price and a discount
 * hint. The isSelected flag on each PriceBean drives the selected look of the card and several of
 * its texts. A tap moves the selection to the tapped plan, rebinds all cards and reports the plan
 * to onItemClick.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBuyVipBinding
import app.util.ScreenUtils
import com.melmeren.tk.common.net.entity.PriceBean

class PriceAdapter(
    private val context: Context,
    private val data: List<PriceBean>?,
    val onItemClick: (PriceBean) -> Unit,
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    fun getData(): List<PriceBean>? = data

    override fun getItemCount(): Int = if (data.isNullOrEmpty()) 0 else data.size

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        // Null or empty data, an out-of-range position or a null entry leaves the holder as it was
        // last bound.
        if (data.isNullOrEmpty()) return
        if (position < 0 || position > data.size - 1) return
        val vipBean = data[position]
        if (vipBean == null) return
        with(holder.binding) {
            val lp = rootContainer.layoutParams
            // Three cards share the screen width minus 60dp: a 1080px screen where 60dp is 180px
            // gives (1080 - 180) / 3 = 300px per card.
            lp.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(60f)) / 3
            rootContainer.layoutParams = lp
            tvTitle.text = vipBean.title
            tvDay.text = vipBean.day.toString()
            tvPriceDay.text = vipBean.dailyPrice
            tvDiscountPrice.text = "¥${vipBean.discountPrice}"
            tvPrice.text = "¥${vipBean.price}"
            // Assigning flags replaces any paint flags already set, so strike-through is the only
            // one left.
            tvPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvDiscountHint.text = "限时${vipBean.discount}折"
            rootContainer.isSelected = vipBean.isSelected
            tvTitle.isSelected = vipBean.isSelected
            tvPriceDay.isSelected = vipBean.isSelected
            tvDiscountHint.isSelected = vipBean.isSelected
            tvPriceDayUnit.isSelected = vipBean.isSelected
            tvPriceDayCurrency.isSelected = vipBean.isSelected
            holder.itemView.setOnClickListener {
                data.forEach {
                    if (it != null) it.isSelected = false
                }
                vipBean.isSelected = true
                notifyDataSetChanged()
                onItemClick.invoke(vipBean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val priceBinding = ItemBuyVipBinding.inflate(LayoutInflater.from(context), parent, false)
        return PriceViewHolder(priceBinding)
    }

    inner class PriceViewHolder(val binding: ItemBuyVipBinding) : RecyclerView.ViewHolder(binding.root)
}
