/*
 * Models one availability filter option that Jackson reads from JSON and Android passes between
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order: name,
 * selected flag, enum name, data path, then the nested payload.
 */
package com.velvevex.mobile.model.remote.search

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
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityFilter> = object : Parcelable.Creator<AvailabilityFilter> {
            // Each read asserts non-null, so a parcel not written by writeToParcel throws, and an
            // unknown type name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = AvailabilityFilter(
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                availabilityFilterType = AvailabilityFilterType.valueOf(parcel.readString()!!),
                dataPath = parcel.readString()!!,
                dataPostPayload = DataPostPayload.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<AvailabilityFilter>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(name)
        // Stored as an int because reading maps any nonzero value back to true.
        parcel.writeInt(if (isSelected) 1 else 0)
        // Written by constant name so valueOf can restore it when reading.
        parcel.writeString(availabilityFilterType.name)
        parcel.writeString(dataPath)
        // The payload appends its own fields last, matching where createFromParcel reads them.
        dataPostPayload.writeToParcel(parcel, flags)
    }
}
