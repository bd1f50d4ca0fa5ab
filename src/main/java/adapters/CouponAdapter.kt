/*
 * Shows recharge coupons in a RecyclerView where at most one coupon is selected at a time. A row
 * click toggles selection on that row unless the coupon has expired, and then redraws every row so
 * the old and new check marks both update. resetSelection is the periodic hook that drops a
 * selection whose coupon has run out. The empty hint is set once, from the list as it is when the
 * adapter is built.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ItemCouponBinding
import com.melmeren.tk.common.net.entity.CouponBean
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView

/**
 * 充值优惠券列表：单选，再点一次取消；过期的券自动取消选中
 */
class CouponAdapter(
    val data: MutableList<CouponBean>,
    private val list: RefreshEmptyRecyclerView
) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {

    /** 选中的位置，-1 为未选 */
    var selectedPosition = -1

    class ViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * Visibility is decided here only, so later changes to data do not show or hide the empty
         * hint.
         */
        list.content.emptyTv.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.binding.amountTv.text = bean.diamondText
        holder.binding.dateTv.text = bean.dateText
        holder.binding.checkTv.isChecked = position == selectedPosition
        holder.binding.root.setOnClickListener {
            // The position is read at click time rather than captured at bind, because rows may
            // have moved since; NO_POSITION means the row is being removed.
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION || isExpired(data[clicked])) return@setOnClickListener
            // Clicking the selected row clears it: with 2 selected, clicking 2 gives -1 and
            // clicking 4 gives 4.
            selectedPosition = if (selectedPosition == clicked) -1 else clicked
            // All rows are refreshed because the previously checked row may be anywhere in the
            // list.
            notifyItemRangeChanged(0, data.size)
        }
    }

    /**
     * 定时调用：选中的券已过期则取消选中，并刷新列表
     */
    fun resetSelection() {
        // The range check guards against an index left over after data shrank, and -1 fails it
        // too.
        if (selectedPosition in data.indices && isExpired(data[selectedPosition])) {
            selectedPosition = -1
        }
        notifyItemRangeChanged(0, data.size)
    }

    private fun isExpired(bean: CouponBean): Boolean =
        bean.expireTime > 0 && bean.expireTime * 1000 <= System.currentTimeMillis()
}
