/*
 * Passes a user id, face URL, nickname and message count between Android components as a
 * Parcelable; the writer and the reading constructor must agree on field order.
 */
package com.melmeren.tk.common.net.entity

import android.os.Parcel
import android.os.Parcelable

data class ImBean(
    val userId: String?,
    var faceUrl: String?,
    var nickName: String?,
    val msgCount: Int = 0
) :
    Parcelable {
    /**
     * Nullable strings are read without assertions, so a null written by writeToParcel comes back
     * as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Writes the three strings before the count, matching the order the private constructor reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(faceUrl)
        out.writeString(nickName)
        out.writeInt(msgCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImBean> {
        override fun createFromParcel(parcel: Parcel) = ImBean(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImBean>(size)
    }

}
