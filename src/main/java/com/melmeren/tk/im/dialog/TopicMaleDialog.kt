/*
 * Shows a list of strings in a bottom popup whose inner adapter reads data directly. The add
 * controls are hidden, and an empty list swaps the recycler for the empty view. Tapping a row
 * dismisses the popup before calling onItemClick with that row's text. The companion show builds
 * the popup with fixed options and returns it, so the caller can keep a handle.
 */
package com.melmeren.tk.im.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DialogTopicMaleBinding
import app.binding2.P2pMaleTopicBinding
import app.ui.helper.nonDoubleClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.BaseBottomPopupView
import com.melmeren.tk.common.base.getNavigationBarColor
import com.melmeren.tk.im.R

/**
 * The male user's daily topics (chat info's manChatDailyExpression) as a bottom list; a tap
 * dismisses the dialog and hands the topic's text to onItemClick.
 */
class TopicMaleDialog(
    context: Context,
    val data: List<String>,
    val onItemClick: (String) -> Unit = { _ -> },
) : BaseBottomPopupView(context) {

    // Assigned in onCreate, so it must not be read before the popup has been created.
    private lateinit var binding: DialogTopicMaleBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogTopicMaleBinding.bind(popupImplView)
        // Common words are the female side's; here there is nothing to add.
        binding.tvAdd.visibility = View.GONE
        binding.btnAdd.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = TopicAdapter()
        // Only the empty case is handled here; a non-empty list keeps the layout's default
        // visibility.
        if (data.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_topic_male

    private inner class TopicAdapter : RecyclerView.Adapter<TopicHolder>() {
        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder =
            TopicHolder(P2pMaleTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TopicHolder, position: Int) {
            val topic = data[position]
            holder.binding.tvContent.text = topic
            holder.binding.root.nonDoubleClick {
                // Dismiss runs first, so the callback fires while the popup is already closing.
                dismiss()
                onItemClick.invoke(topic)
            }
        }
    }

    private class TopicHolder(val binding: P2pMaleTopicBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * 显示男用户话题弹框
         */
        fun show(
            context: Context,
            data: List<String>,
            onItemClick: (String) -> Unit = {},
        ): BasePopupView {
            return XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getNavigationBarColor())
                .isLightNavigationBar(true)
                .dismissOnTouchOutside(true)
                .asCustom(TopicMaleDialog(context, data, onItemClick))
                .show()
        }
    }
}
