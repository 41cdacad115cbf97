/*
 * Holds one app entry and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the five strings in field order, and createFromParcel reads them back in that same order,
 * so the two methods must change together.
 */
package com.velvevex.eci.service.remote.model.evreto

import android.os.Parcel
import android.os.Parcelable

data class AppLink(
        val appIconUrl: String,
        val title: String,
        val subtitle: String,
        val appStoreUrl: String,
        val packageName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppLink> {
        override fun createFromParcel(parcel: Parcel): AppLink {
            // Each read is non-null asserted, so a parcel that holds a null string in any of these
            // slots throws here.
            return AppLink(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIconUrl)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(appStoreUrl)
        parcel.writeString(packageName)
    }
}
