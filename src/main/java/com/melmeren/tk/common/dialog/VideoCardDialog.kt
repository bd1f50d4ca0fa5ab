/*
 * Fills up to three fixed card rows from a VideoCardResponse, plus an overall status line. Each
 * row reads the list entry at its own index and hides itself when there is none.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.VideoCardResponse
import app.binding.VideoCardDialogBinding
import app.ui.helper.nonDoubleClick

/**
 * 视频卡领取结果：最多三张卡（标题、说明、状态），关闭按钮关闭
 */
class VideoCardDialog(context: Context, val data: VideoCardResponse) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val binding = VideoCardDialogBinding.bind(popupImplView)
        binding.tvStatus.text = data.status
        // Each row's container, title and content views are paired with that row's status view, so
        // one loop fills all three rows.
        val rows = listOf(
            Triple(binding.clItem1, binding.tvItemTitle1, binding.tvItemContent1) to binding.tvStatus1,
            Triple(binding.clItem2, binding.tvItemTitle2, binding.tvItemContent2) to binding.tvStatus2,
            Triple(binding.clItem3, binding.tvItemTitle3, binding.tvItemContent3) to binding.tvStatus3,
        )
        rows.forEachIndexed { index, (views, status) ->
            val item = data.list?.getOrNull(index)
            views.first.isVisible = item != null
            views.second.text = item?.title
            views.third.text = item?.content
            status.text = item?.status
            // The status view is hidden when the status is null or empty, even on a row that is
            // shown.
            status.visibility = if (item?.status.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.ivClose.nonDoubleClick { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_video_card

    companion object {
        fun show(context: Context, data: VideoCardResponse) {
            XPopup.Builder(context)
                .asCustom(VideoCardDialog(context, data))
                .show()
        }
    }
}
