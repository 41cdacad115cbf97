/*
 * Describes one sort option of a search result: its name, whether it is selected, and the payload
 * and path used to request that sort. Instances can be passed through an Android Parcel or through
 * Java serialization, and createFromParcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.velvevex.eci.service.remote.model.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class SortFilter(
        var name: String,
        var isSelected: Boolean,

        @JsonProperty("DataPostPayload")
        var dataPostPayload: DataPostPayload,

        var dataPath: String,
        var estimatedResultCount: Int = 0
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored as an int, 1 for true, and reading treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        dataPostPayload.writeToParcel(parcel, 0)
        parcel.writeString(dataPath)
        parcel.writeInt(estimatedResultCount)
    }

    companion object CREATOR : Parcelable.Creator<SortFilter> {
        override fun createFromParcel(parcel: Parcel) = SortFilter(
                parcel.readString()!!,
                parcel.readInt() != 0,
                DataPostPayload.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<SortFilter>(size)
    }
}
