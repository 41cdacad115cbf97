/*
 * Describes one app entry (icon URL, title, subtitle, store URL and package name) and makes it
 * Parcelable. writeToParcel and the private Parcel constructor must handle the five fields in the
 * same order, because a Parcel stores values by position rather than by name.
 */
package com.velvevex.mobile.model.remote.evreto

import android.os.Parcel
import android.os.Parcelable

data class AppLink(
        val appIconUrl: String,
        val title: String,
        val subtitle: String,
        val appStoreUrl: String,
        val packageName: String,
) : Parcelable {
        /**
         * Writes the fields in declaration order, which is the exact order the reading constructor
         * expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(appIconUrl)
                parcel.writeString(title)
                parcel.writeString(subtitle)
                parcel.writeString(appStoreUrl)
                parcel.writeString(packageName)
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<AppLink> {
                        override fun createFromParcel(parcel: Parcel) = AppLink(parcel)
                        override fun newArray(size: Int): Array<AppLink?> = arrayOfNulls(size)
                }
        }

        /**
         * Reads the strings back in the order they were written, and each !! throws if a null
         * string comes back.
         */
        private constructor(parcel: Parcel) : this(
                appIconUrl = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                appStoreUrl = parcel.readString()!!,
                packageName = parcel.readString()!!,
        )
}
