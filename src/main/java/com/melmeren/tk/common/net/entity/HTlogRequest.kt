package com.melmeren.tk.common.net.entity

/**
 * Body of /app/log. No caller builds one yet.
 */
class HTlogRequest
