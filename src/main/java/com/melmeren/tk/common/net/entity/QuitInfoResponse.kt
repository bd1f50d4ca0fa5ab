/*
 * Immutable value holding sex, age and a nullable hometown string.
 */
package com.melmeren.tk.common.net.entity

data class QuitInfoResponse (
    val sex:Int,
    val age:Int,
    val hometown:String?,
)
