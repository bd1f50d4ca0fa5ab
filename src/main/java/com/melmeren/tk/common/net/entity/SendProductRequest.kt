package com.melmeren.tk.common.net.entity

/**
 * Body of /bag/sendProduct. No caller builds one yet.
 */
class SendProductRequest
