/*
 * Shows the available payment platforms as selectable cards and tracks which one is selected. The
 * selected index lives in the companion object, so every adapter instance shares it; setup seeds
 * it from the stored pay mode before it builds the adapter. Tapping a card moves the selection,
 * redraws the old and new cards, reports the platform type to the caller and stores it under the
 * same key that setup reads. The next setup therefore preselects the last choice.
 */
package app.chatui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentItemBinding
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import app.ui.helper.numberToPx
import app.util.MmkvStore
import com.melmeren.tk.common.R
import com.melmeren.tk.common.extension.setTextColorRes
import com.melmeren.tk.common.net.entity.Platform

class PayPlatformAdapter(
    val platforms: List<Platform>?,
    val onSelected: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Starts at 0, so the first card is highlighted unless a stored type matches.
         */
        private var selectedPosition = 0
        fun setSelected(selectedPosition: Int) {
            this.selectedPosition = selectedPosition
        }

        fun getSelected(): Int {
            return selectedPosition
        }

        /**
         * Picks the layout from which of the two known types the list holds. A null or empty list,
         * or a list with neither type, leaves the RecyclerView untouched.
         */
        fun setup(
            rv: RecyclerView,
            list: List<Platform>?,
            key: String?,
            onSelected: (String) -> Unit
        ) {
            if (!list.isNullOrEmpty()) {
                // Looks up the last chosen type under the same key the click handler writes.
                val type = MmkvStore.getString2("PAY_MODE_KEY", key)
                // Collects the types and, in the same pass, moves the selection to the matching
                // platform's index; indexOf returns the first equal element.
                val typeList = list.map {
                    if (it.type == type) {
                        setSelected(list.indexOf(it))
                    }
                    it.type
                }
                if (typeList.contains(Platform.WECHAT_PAY) && typeList.contains(Platform.ALI_PAY)) {
                    // Drops the first existing decoration so repeated setup calls on one
                    // RecyclerView don't stack spacing.
                    if (rv.itemDecorationCount > 0) {
                        rv.removeItemDecorationAt(0)
                    }
                    rv.layoutManager = GridLayoutManager(rv.context, 2)
                    rv.addItemDecoration(GridSpacingItemDecoration(2, 23.numberToPx(), false))
                    rv.adapter = PayPlatformAdapter(list, onSelected)
                } else if (typeList.contains(Platform.WECHAT_PAY) || typeList.contains(Platform.ALI_PAY)) {
                    // With only one known type the list gets a single column and no spacing
                    // decoration.
                    rv.layoutManager = GridLayoutManager(rv.context, 1)
                    rv.adapter = PayPlatformAdapter(list, onSelected)
                    // With exactly one platform there is nothing to choose, so its type is
                    // reported at once without a tap.
                    if (list.size == 1) {
                        onSelected.invoke(list.first().type)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return platforms?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = PaymentItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return PayPlatformViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayPlatformViewHolder) {
            holder.bind(position)
        }
    }

    inner class PayPlatformViewHolder(val binding: PaymentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val bean = platforms?.get(position)
            // The selected card gets the bordered background and every other card the plain one.
            binding.container.setBackgroundResource(
                if (getSelected() == position)
                    R.drawable.shape_white28_black1 else R.drawable.shape_white_28
            )
            binding.root.setOnClickListener {
                updateSelection(position)
                bean?.let {
                    onSelected.invoke(it.type)
                    MmkvStore.putString2("PAY_MODE_KEY", it.type)
                }
            }
            // Only the two known types set icon, name and colour; any other type leaves the views
            // as they were inflated or last bound.
            when (bean?.type) {
                Platform.WECHAT_PAY -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_wechatpay_24)
                    binding.nameTv.text = bean.name
                    binding.nameTv.setTextColorRes(R.color.color_09BB07)
                }

                Platform.ALI_PAY -> {
                    binding.iconIv.setImageResource(R.mipmap.ic_alipay_24)
                    binding.nameTv.text = bean.name
                    binding.nameTv.setTextColorRes(R.color.color_1890FF)
                }
            }
        }

        /**
         * Notifying both rows makes onBindViewHolder repaint their backgrounds. A tap on the card
         * that is already selected skips the redraw, but the click handler still reports and
         * stores its type.
         */
        fun updateSelection(pos: Int) {
            if (pos != selectedPosition) {
                val previousPosition = selectedPosition
                selectedPosition = pos
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
            }
        }

    }
}
