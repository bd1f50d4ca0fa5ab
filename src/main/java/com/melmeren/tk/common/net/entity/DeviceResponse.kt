package com.melmeren.tk.common.net.entity

/**
 * Reply of /app/gather/device. No caller reads a field of it yet.
 */
class DeviceResponse
