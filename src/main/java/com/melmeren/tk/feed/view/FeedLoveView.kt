/*
 * Text view for a love story's heat. setLoveData holds a FeedLove and draws loveHotNum in the
 * blessed or plain colour, and a click sends a bless request. The view never changes itself from
 * the result; it broadcasts on FEED_LOVE_BLESS, and observers such as LoverDetailActivity copy the
 * values into the held FeedLove and call refresh.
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
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.LoveBlessData

/**
 * 恋爱故事的热力值。点击送上祝福（FeedRepo.loveBless），结果经 FEED_LOVE_BLESS 广播；
 * 各处收到后就地更新 FeedLove 再 refresh/setLoveData。
 */
class FeedLoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var love: FeedLove? = null

    init {
        nonDoubleClick { bless() }
    }

    fun setLoveData(love: FeedLove?) {
        this.love = love
        refresh()
    }

    /** Redraws from the held FeedLove, after its loveHotNum or bless changed in place. */
    fun refresh() {
        val data = love
        // loveHotNum is turned into a string; a null card or null count gives empty text.
        text = data?.loveHotNum?.toString().orEmpty()
        // bless 1 means this user has already blessed the story.
        isSelected = data?.bless == 1
        setTextColor(context.getColor(if (isSelected) R.color.color_FF5252 else R.color.color_999999))
    }

    private fun bless() {
        val data = love ?: return
        getCoroutineScope().launch({ FeedRepo().loveBless(data.loveId) }, { response ->
            val result = response.data
            // A failure or a null result broadcasts nothing.
            if (response.isSuccess && result != null) {
                LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").post(result)
            }
        })
    }
}
