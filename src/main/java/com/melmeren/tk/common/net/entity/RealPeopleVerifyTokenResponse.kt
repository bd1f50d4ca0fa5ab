/*
 * Parcelable, so it can go in a Bundle; Gson reads the JSON key CertifyId into certifyId.
 */
package com.melmeren.tk.common.net.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RealPeopleVerifyTokenResponse(
    var auditState: Int?,
    @SerializedName("CertifyId") var certifyId: String
) : Parcelable
