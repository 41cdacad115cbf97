/*
 * Parcelable disclaimer HTML with a flag for showing it below the price, written and read by hand
 * in a fixed field order.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcel
import android.os.Parcelable

data class DisclaimerText(
    val htmlContent: String = "",
    val displayBelowPrice: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlContent)
        // The flag is stored as 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (displayBelowPrice) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DisclaimerText> {
        override fun createFromParcel(parcel: Parcel): DisclaimerText {
            return DisclaimerText(
                htmlContent = parcel.readString()!!, displayBelowPrice = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DisclaimerText?> {
            return arrayOfNulls(size)
        }
    }
}
