package com.melmeren.tk.common.net.entity

/**
 * Body of /vip/createOrder. No caller builds one yet.
 */
class CreateVipOrderRequest
