/*
 * Plain constants without values; only their identity travels as the payload.
 */
package com.melmeren.tk.common.net.entity

/**
 * Payloads for notifyItemChanged on the feed lists: which part of an item to refresh.
 */
enum class FeedRefresh {
    Praise, Comment, Private, Heart, Love, Hot, Tips
}
