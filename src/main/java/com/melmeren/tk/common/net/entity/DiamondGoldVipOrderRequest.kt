package com.melmeren.tk.common.net.entity

/**
 * Body of /vip/exchange. No caller builds one yet.
 */
class DiamondGoldVipOrderRequest
