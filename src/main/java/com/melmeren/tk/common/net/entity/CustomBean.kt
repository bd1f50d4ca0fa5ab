package com.melmeren.tk.common.net.entity

/**
 * The JSON data of an IM custom message. type says what it is (1, 3 语音通话, 5 礼物, 6 视频通话,
 * 7, 8 背景图, ...) and subtype refines it; each type fills in the fields it needs:
 * a gift (title, image, content as its price, count, svga/svgaLevel, prettyNumber,
 * colorNickname, giftId), a call (roomId, duration s, hangupType, operatorId), a voice or
 * script message (title, audio, audioLength s), a tip (content, showMessage, router,
 * bottomName), and goldTips 1 on a reply-income message.
 */
data class CustomBean(
    val type: Int = 0,
    val subtype: Int = 0,
    val title: String = "",
    val content: String = "",
    val image: String = "",
    val count: Int? = null,
    val giftId: Int? = null,
    val svga: String? = null,
    val svgaLevel: Int? = null,
    val prettyNumber: String? = null,
    val colorNickname: String? = null,
    val audio: String? = null,
    val audioLength: Int = 0,
    val roomId: String? = null,
    val duration: Long = 0,
    val hangupType: Int = 0,
    val operatorId: String? = null,
    val router: String? = null,
    val bottomName: String? = null,
    val showMessage: Int = 0,
    val goldTips: Int = 0,
)
