/*
 * A city choice, with a numeric id and a name that default to 0 and empty.
 */
package com.melmeren.tk.common.net.entity

data class CityBean(val id: Int = 0, val name: String = "")
