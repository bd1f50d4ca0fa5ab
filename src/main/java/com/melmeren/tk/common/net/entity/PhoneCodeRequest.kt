/*
 * Presents three request values as a read-only map, so the object can be passed wherever a query
 * map is expected.
 */
package com.melmeren.tk.common.net.entity

/**
 * The query of /sms/send and /sms/sendfornologin: the SMS type (1 登录), the phone and the
 * device id. Those endpoints take their parameters as a @QueryMap, so the request is the map of
 * its own parameters.
 */
class PhoneCodeRequest(
    val type: Int,
    val phone: String,
    val deviceId: String
) : AbstractMap<String, Any?>() {

    /** For the callers that name the SMS type codeType. */
    constructor(phone: String, deviceId: String, codeType: Int) : this(codeType, phone, deviceId)

    /**
     * Builds a new map on every access. AbstractMap derives get, size and containsKey from these
     * entries, which come in the order type, phone, deviceId.
     */
    override val entries: Set<Map.Entry<String, Any?>>
        get() = mapOf<String, Any?>("type" to type, "phone" to phone, "deviceId" to deviceId).entries
}
