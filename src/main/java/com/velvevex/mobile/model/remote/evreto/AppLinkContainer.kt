/*
 * Holds a titled list of app links, read from the JSON key "AndroidAppLinks", and makes it
 * Parcelable. It writes the title, then the link count, then each link in turn. The private
 * constructor reads them back in that same order and hands each link to AppLink's creator.
 */
package com.velvevex.mobile.model.remote.evreto

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Container

data class AppLinkContainer(
        val title: String = "",
        @JsonProperty("AndroidAppLinks") val links: List<AppLink>,
) : Container(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                // Writing the size first tells the reader how many links follow, so a size of 2
                // means two AppLink records come next.
                parcel.writeInt(links.size)
                links.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<AppLinkContainer> {
                        override fun createFromParcel(parcel: Parcel) = AppLinkContainer(parcel)
                        override fun newArray(size: Int): Array<AppLinkContainer?> =
                                arrayOfNulls(size)
                }
        }

        private constructor(parcel: Parcel) : this(
                title = parcel.readString()!!,
                links = List(parcel.readInt()) {
                        AppLink.CREATOR.createFromParcel(parcel)
                },
        )
}
