package com.velvevex.mobile.model.remote.staticpages

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Represents a single static page
 *
 * @property id:      Id of the static page
 * @property type:    Type of the static page
 * @property content: String content of the page
 */
data class StaticPage(
    @JsonProperty("staticPageId")
    var id: Long = -1,
    @JsonProperty("staticPageType")
    var type: String = "",
    val content: String = ""
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }


    /**
     * The write order (id, type, content) must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(content)
    }

    /**
     * Android looks up the Parcelable creator through a static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<StaticPage> {

        override fun createFromParcel(parcel: Parcel): StaticPage {
            // writeToParcel writes non-null strings, so the !! holds only for parcels written
            // there.
            return StaticPage(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StaticPage?> {
            return arrayOfNulls(size)
        }

    }
}
