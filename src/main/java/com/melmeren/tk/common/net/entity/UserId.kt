package com.melmeren.tk.common.net.entity

/**
 * Body of /like/flop. No caller builds one yet.
 */
class UserId
