package com.melmeren.tk.common.net.entity

/**
 * Reply of /money/productlist and /money/exchangeV2. No caller reads a field of it yet.
 */
class ExchangeResponse
