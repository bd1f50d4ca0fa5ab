/*
 * Marks the daily expression as sent on the stored chat response and hides the topic list; the
 * callback's value is ignored.
 */
package com.melmeren.tk.im.view

import android.view.View

internal class TopicHideHandler(
    private val fragment: MessageFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        hideTopicView(value)
    }

    private fun hideTopicView(value: Any) {
        chatResponseOf(fragment)?.hasSendChatDailyExpression = 1
        bindingOf(fragment).rvTopic.visibility = View.GONE
    }
}
