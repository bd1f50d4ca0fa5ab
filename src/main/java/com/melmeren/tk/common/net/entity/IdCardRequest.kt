/*
 * Carries a name, ID number and type through Android parcels; writeToParcel and the private parcel
 * constructor must use the same field order.
 */
package com.melmeren.tk.common.net.entity

import android.os.Parcel
import android.os.Parcelable

data class IdCardRequest(val name: String, val idNumber: String, val type: Int) : Parcelable {
    /**
     * Reads back in writeToParcel's order; a null string throws here because of the non-null
     * assertions.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(idNumber)
        out.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdCardRequest> {
        override fun createFromParcel(parcel: Parcel) = IdCardRequest(parcel)

        override fun newArray(size: Int) = arrayOfNulls<IdCardRequest>(size)
    }
}
