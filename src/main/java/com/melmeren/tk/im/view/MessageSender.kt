/*
 * Builds a text message from the typed string and sends it to the current partner's user id.
 */
package com.melmeren.tk.im.view

import app.audio.ImMessageParser

internal class MessageSender(
    private val fragment: MessageFragment
) : (String) -> Unit {
    override fun invoke(sendMsg: String) {
        val info = ImMessageParser.buildTextMessage(sendMsg)
        chatViewModelOf(fragment).sendMessage(imBeanOf(fragment)?.userId!!, info, 1)
    }
}
