package com.melmeren.tk.common.net.entity

/**
 * Reply of /chat/unread. No caller reads a field of it yet.
 */
class ChatUnReadResponse
