/*
 * An XPopup AttachPopupView listing each count from options as "×N" in a vertical list. Picking a
 * row closes the popup and reports the row's index, not the count, so the caller reads
 * options[index] itself.
 */
package com.melmeren.tk.common.view.gift

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGiftCountBinding
import app.binding.LayoutGiftCountSelectBinding
import com.lxj.xpopup.core.AttachPopupView
import com.melmeren.tk.common.R

/**
 * 礼物数量选择（GiftDialog 的连送数量）：点选后回调所选项在 [options] 中的位置
 */
@SuppressLint("ViewConstructor")
class GiftCountDialog(
    context: Context,
    val options: List<Int>,
    val onSelect: (Int) -> Unit
) : AttachPopupView(context) {

    override fun getImplLayoutId() = R.layout.layout_gift_count_select

    override fun onCreate() {
        super.onCreate()
        val binding = LayoutGiftCountSelectBinding.bind(popupImplView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemGiftCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Each bind binds the holder's view again and replaces its click listener, so a
                // recycled row reports its current item.
                val item = ItemGiftCountBinding.bind(holder.itemView)
                item.countText.text = "×${options[position]}"
                item.countText.setOnClickListener {
                    dismiss()
                    // bindingAdapterPosition is read at click time, giving the row's position when
                    // tapped rather than when bound; the popup is dismissed before the callback
                    // runs.
                    onSelect(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
