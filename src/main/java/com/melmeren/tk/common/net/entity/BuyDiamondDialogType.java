/*
 * Each constant's type string repeats its name. getType() hands out that string, not the ordinal.
 */
package com.melmeren.tk.common.net.entity;

/**
 * What the user was paying for when the diamond purchase dialog opened.
 * A Java enum because callers read type both as a property and as getType().
 */
public enum BuyDiamondDialogType {
    UNKNOWN("UNKNOWN"),
    CHAT("CHAT"),// 私聊
    AUDIO("AUDIO"),// 语音通话
    VIDEO("VIDEO"),// 视频通话
    GIFT("GIFT");// 送礼

    /**
     * It is set once by the constructor and never changed.
     */
    private final String type;

    BuyDiamondDialogType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
