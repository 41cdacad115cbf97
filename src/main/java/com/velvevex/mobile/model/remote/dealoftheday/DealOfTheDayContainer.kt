/*
 * Holds a deal-of-the-day title plus a button's text and URL as a Container that can be passed in
 * a Parcel, written and rebuilt field by field.
 */
package com.velvevex.mobile.model.remote.dealoftheday

import android.os.Parcel
import android.os.Parcelable

import com.velvevex.mobile.model.remote.Container

data class DealOfTheDayContainer(
    val title: String = "",
    val buttonText: String = "",
    val buttonUrl: String = ""
) : Container(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes just these three strings, in a fixed order that createFromParcel must mirror.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(buttonText)
            writeString(buttonUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<DealOfTheDayContainer> {
        override fun createFromParcel(parcel: Parcel): DealOfTheDayContainer {
            return with(parcel) {
                // Reads strings in writeToParcel's order; changing either order alone would swap
                // fields, and a null read throws.
                DealOfTheDayContainer(
                    title = readString()!!,
                    buttonText = readString()!!,
                    buttonUrl = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<DealOfTheDayContainer?> {
            return arrayOfNulls(size)
        }
    }
}
