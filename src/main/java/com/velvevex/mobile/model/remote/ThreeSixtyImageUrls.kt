/*
 * Holds a large and a small image URL and writes them to a Parcel; CREATOR reads them back in the
 * same order.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcel
import android.os.Parcelable

data class ThreeSixtyImageUrls(
    val largeUrl: String = "",
    val smallUrl: String = ""
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(largeUrl)
        parcel.writeString(smallUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThreeSixtyImageUrls> {
        /**
         * Reads in write order, large first; swapping the two reads would exchange the URLs.
         */
        override fun createFromParcel(parcel: Parcel) = ThreeSixtyImageUrls(
            largeUrl = parcel.readString()!!,
            smallUrl = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ThreeSixtyImageUrls?> = arrayOfNulls(size)
    }
}
