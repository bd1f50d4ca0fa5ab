/*
 * Bottom popup listing only the topics whose state is 3 and handing the tapped one back through
 * onItemClick. onCreate binds the layout, fills a PhraseAdapter list, and swaps in an empty view
 * when no topic qualifies. Both add controls open the common-words screen and dismiss. show builds
 * the popup through XPopup with dragging off, destroy-on-dismiss and outside-touch dismissal.
 */
package com.melmeren.tk.im.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PhraseAdapter
import app.binding2.DialogTopicMaleBinding
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.BaseBottomPopupView
import com.melmeren.tk.common.base.getNavigationBarColor
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean
import com.melmeren.tk.im.R
import router.RouteNavigator
import com.lxj.xpopup.XPopup
import app.ui.helper.nonDoubleClick

class TopicFemaleDialog(
    context: Context,
    val data: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = { _ -> },
) : BaseBottomPopupView(context) {

    private lateinit var binding: DialogTopicMaleBinding
    private var adapter: PhraseAdapter? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogTopicMaleBinding.bind(popupImplView)
        // tvAdd is made visible unconditionally, so this add entry shows whether or not the list
        // is empty.
        binding.tvAdd.visibility = View.VISIBLE
        // For example, states [1, 3, 3] leave two rows; if none match, the empty view below is
        // shown instead.
        val enableData = data.filter { it.state == 3 }
        // On an item click, dismiss() runs before onItemClick receives the chosen topic.
        binding.recyclerView.let { view ->
            adapter = PhraseAdapter(view.context, enableData, onItemClick = {
                dismiss()
                onItemClick.invoke(it)
            })
            view.layoutManager = LinearLayoutManager(view.context)
            view.adapter = adapter
        }
        if (enableData.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        }
        // btnAdd and tvAdd behave the same, each wrapped by nonDoubleClick before navigating and
        // dismissing.
        binding.btnAdd.nonDoubleClick(onClickListener = {
            RouteNavigator.navigate("/add/commonWords")
            dismiss()
        })
        binding.tvAdd.nonDoubleClick(onClickListener = {
            RouteNavigator.navigate("/add/commonWords")
            dismiss()
        })
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_topic_male


    companion object {
        /**
         * 显示话题弹框
         * @param context 上下文
         * @param data 话题数据
         * @param onItemClick 点击话题回调
         */
        fun show(
            context: Context,
            data: List<TopicP2PFemaleBean>,
            onItemClick: (TopicP2PFemaleBean) -> Unit = {},
        ): BasePopupView {
            val dialog = TopicFemaleDialog(context, data, onItemClick)
            // A new dialog is built on every call, and isDestroyOnDismiss lets XPopup destroy it
            // once it is dismissed.
            return XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .navigationBarColor(getNavigationBarColor())
                .isLightNavigationBar(true)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show()
        }
    }
}
