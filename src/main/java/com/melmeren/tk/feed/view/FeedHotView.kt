/*
 * Text view for a hot item's heat. setHotData holds a FeedHot and draws its count and selected
 * colour, and a click asks the server to add heat. The result is only broadcast: screens observing
 * FEED_HOT_BLESS write it into their FeedHot and call refresh, which redraws this view.
 */
package com.melmeren.tk.feed.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.feed.repo.FeedRepo
import app.ui.helper.getCoroutineScope
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.HotBlessData

/**
 * 热榜的热力值。点击为热榜加热（FeedRepo.hotBless），结果经 FEED_HOT_BLESS 广播；
 * 各处收到后就地更新 FeedHot 再 refresh/setHotData。
 */
class FeedHotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var hot: FeedHot? = null

    init {
        nonDoubleClick { bless() }
    }

    fun setHotData(hot: FeedHot?) {
        this.hot = hot
        refresh()
    }

    /** Redraws from the held FeedHot, after its hotCount or haveAddHot changed in place. */
    fun refresh() {
        val data = hot
        // A null item or null count shows empty text.
        text = data?.hotCount.orEmpty()
        // haveAddHot 1 means this user has already added heat.
        isSelected = data?.haveAddHot == 1
        setTextColor(context.getColor(if (isSelected) R.color.color_FF5252 else R.color.color_999999))
    }

    private fun bless() {
        // Clicks before setHotData do nothing.
        val data = hot ?: return
        getCoroutineScope().launch({ FeedRepo().hotBless(data.hotId) }, { response ->
            val result = response.data
            // A failed call or null data posts nothing, so the view keeps its old state.
            if (response.isSuccess && result != null) {
                LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").post(result)
            }
        })
    }
}
