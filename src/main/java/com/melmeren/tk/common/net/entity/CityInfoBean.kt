package com.melmeren.tk.common.net.entity

/**
 * isSettingsHometown: the user still has to set a hometown.
 */
data class CityInfoBean(val isSettingsHometown: Boolean = false)
