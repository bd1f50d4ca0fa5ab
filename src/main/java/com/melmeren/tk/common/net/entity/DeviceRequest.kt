package com.melmeren.tk.common.net.entity

/**
 * The device identifiers reported to /app/gather/device; the caller fills them in one by one.
 */
data class DeviceRequest(
    var type: Int = 0,
    var deviceToken: String = "",
    var device_1: String = "",
    var device_2: String = "",
    var device_3: String = "",
    var model: String = "",
    var fingerprint: String = "",
    var tt_ua: String = "",
    var oaid: String = "",
    var oaid2: String = "",
    var yidun_token: String = "",
    var androidId: String = "",
    var imei: String = "",
)
