/*
 * Holds one sign-in entry: a number, text, an Int check-in flag and an optional picture.
 */
package com.melmeren.tk.common.net.entity

data class SignIn(val num: Int, val text: String, val isCheckIn: Int, val pic: String?)
