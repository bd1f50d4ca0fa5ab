/*
 * Bottom sheet listing topics. Each row shows the title with a # prefix and the use count, and a
 * tap hands that topic to callback and closes the sheet.
 */
package com.melmeren.tk.feed.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.feed.R
import feed.binding.DialogSelectTagBinding
import feed.binding.PostListTagBinding

/**
 * 发布动态时选话题：底部弹出话题列表（/feed/topics），点选的话题交给 [callback]
 */
class SelectTagDialog(
    context: Context,
    private val topics: List<FeedTopic>,
    private val callback: (FeedTopic) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_select_tag

    override fun onCreate() {
        super.onCreate()
        val binding = DialogSelectTagBinding.bind(popupImplView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets its own mutable copy of topics, in the same order.
        binding.recyclerView.adapter = object : BaseQuickAdapter<FeedTopic, BaseViewHolder>(R.layout.item_post_list_tag, topics.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: FeedTopic) {
                val row = PostListTagBinding.bind(holder.itemView)
                // A null title still shows a bare #.
                row.tvTagName.text = "#${item.title.orEmpty()}"
                row.tvTagDesc.text = item.useCount
            }
        }.apply {
            // position indexes topics directly, which matches the row because the adapter's copy
            // keeps the same order and size.
            setOnItemClickListener { _, _, position ->
                callback(topics[position])
                dismiss()
            }
        }
    }
}
