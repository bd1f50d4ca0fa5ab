/*
 * Sends the chosen topic's id as common words to the current chat partner.
 */
package com.melmeren.tk.im.view

import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean

internal class TopicSelectHandler(
    private val fragment: MessageFragment
) : (TopicP2PFemaleBean) -> Unit {
    override fun invoke(bean: TopicP2PFemaleBean) {
        onTopicSelected(bean)
    }

    private fun onTopicSelected(bean: TopicP2PFemaleBean) {
        // When the chat bean or its user id is null, the selection does nothing.
        imBeanOf(fragment)?.userId?.let { userId ->
            chatViewModelOf(fragment).sendCommonWords(userId, bean.id.toString())
        }
    }
}
