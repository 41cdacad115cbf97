/*
 * Groups a titled list of AppLink entries, with the list filled by Jackson from the
 * "AndroidAppLinks" JSON key, and passes it between Android components as a Parcelable. Parceling
 * writes the title, then the link count, then each link, and reading follows that same sequence.
 */
package com.velvevex.eci.service.remote.model.evreto

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.Container

data class AppLinkContainer (
        val title: String = "",
        @JsonProperty("AndroidAppLinks")
        val links: List<AppLink>
) : Container(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AppLinkContainer> {
        override fun createFromParcel(parcel: Parcel): AppLinkContainer {
            // A null title read back becomes empty, matching the constructor default.
            val title = parcel.readString() ?: ""
            val linksSize = parcel.readInt()
            val links = ArrayList<AppLink>(linksSize)

            // Runs linksSize times; for example, 3 gives i = 3, 2, 1, and 0 adds no links.
            for (i in linksSize downTo 1) {
                links.add(AppLink.CREATOR.createFromParcel(parcel))
            }

            return AppLinkContainer(
                    title,
                    links
            )
        }

        override fun newArray(size: Int): Array<AppLinkContainer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count goes before the links so the reader knows how many AppLink records follow.
        parcel.writeInt(links.size)

        for (link in links) {
            link.writeToParcel(parcel, 0)
        }
    }
}
