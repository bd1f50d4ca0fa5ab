/*
 * Holds the three fields of a chat-start limit notice. It has no setters or constructor arguments,
 * so the JSON reader fills the private fields directly; absent keys leave type 0 and null texts.
 */
package com.melmeren.tk.common.net.entity;

/**
 * Why a chat cannot be started (socket code 1016); type 1 offers to go to the chat, other types
 * to set the common words. A Java class so that Moshi can read it without the Kotlin adapter.
 */
public class LoveConnectLimitBean {
    private int type;
    private String title;
    private String content;

    public int getType() { return type; }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
