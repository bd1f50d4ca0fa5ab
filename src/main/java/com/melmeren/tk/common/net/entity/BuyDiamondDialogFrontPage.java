/*
 * Each constant passes its own name as frontPage, so getFrontPage() returns the same text as
 * name(). Renaming a constant without changing its string keeps the old value.
 */
package com.melmeren.tk.common.net.entity;

/**
 * Which page opened the diamond purchase dialog; frontPage is sent on as the source page.
 * A Java enum because callers read frontPage both as a property and as getFrontPage().
 */
public enum BuyDiamondDialogFrontPage {
    UNKNOWN_GO("UNKNOWN_GO"),
    P2P_CHAT_GO("P2P_CHAT_GO"),// 私聊
    AUDIO_CHAR_GO("AUDIO_CHAR_GO"),// 语音通话
    VIDEO_CHAT_GO("VIDEO_CHAT_GO"),// 视频通话
    STRONG_CALL_GO("STRONG_CALL_GO"),// 强势弹窗通话-前往
    USER_DETAIL_GO("USER_DETAIL_GO");// 用户详情

    /**
     * It is final and set once by the constructor, so each constant's value is fixed.
     */
    private final String frontPage;

    BuyDiamondDialogFrontPage(String frontPage) {
        this.frontPage = frontPage;
    }

    public String getFrontPage() {
        return frontPage;
    }
}
