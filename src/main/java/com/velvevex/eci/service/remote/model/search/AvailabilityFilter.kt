/*
 * Search availability filter that Jackson can bind from JSON and Android can pass as a Parcelable.
 * writeToParcel and createFromParcel must keep the same field order: name, selected flag, type
 * name, data path, and then the DataPostPayload fields written inline.
 */
package com.velvevex.eci.service.remote.model.search

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class AvailabilityFilter(
    var name: String = "",
    var isSelected: Boolean = false,
    var availabilityFilterType: AvailabilityFilterType = AvailabilityFilterType.NONE,
    var dataPath: String = "",
    @JsonProperty("DataPostPayload")
    var dataPostPayload: DataPostPayload = DataPostPayload()
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Encoded as 1 or 0, and reading treats any nonzero int as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(availabilityFilterType.name)
        parcel.writeString(dataPath)
        dataPostPayload.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityFilter> {
        override fun createFromParcel(parcel: Parcel): AvailabilityFilter {
            // Null strings become empty, but a missing type name fails at the !! assertion before
            // valueOf runs.
            return AvailabilityFilter(
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                AvailabilityFilterType.valueOf(parcel.readString()!!),
                parcel.readString() ?: "",
                DataPostPayload.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AvailabilityFilter?> {
            return arrayOfNulls(size)
        }
    }

}
