/*
 * Holds one search sort or filter option: a name, a selection flag, a post payload, preview
 * styling, an estimated result count and an absolute and a selected integer range. It can be sent
 * through both Java serialization and Android Parcels. writeToParcel and the nested Creator must
 * handle the fields in the same order, because a Parcel is read by position and carries no field
 * names.
 */
package com.velvevex.mobile.model.remote.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class SortFilter (
        var name: String = "",
        var isSelected: Boolean = false,
        @JsonProperty("DataPostPayload") var dataPostPayload: DataPostPayload = DataPostPayload(),
        var dataPath: String = "",
        var previewBackgroundColor: String = "",
        var previewBorderColor: String = "",
        var previewImageUrl: String = "",
        var estimatedResultCount: Int = 0,
        var absoluteMin: Int = 0,
        var absoluteMax: Int = 0,
        var selectedMin: Int = 0,
        var selectedMax: Int = 0)
    : Serializable, Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A Boolean is written as 1 or 0, and Creator reads back any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        // The nested payload is written in place, between name/flag and dataPath, so
        // DataPostPayload.CREATOR must read it at that same point.
        dataPostPayload.writeToParcel(parcel, flags)
        parcel.writeString(dataPath)
        parcel.writeString(previewBackgroundColor)
        parcel.writeString(previewBorderColor)
        parcel.writeString(previewImageUrl)
        parcel.writeInt(estimatedResultCount)
        parcel.writeInt(absoluteMin)
        parcel.writeInt(absoluteMax)
        parcel.writeInt(selectedMin)
        parcel.writeInt(selectedMax)
    }

    class Creator : Parcelable.Creator<SortFilter> {
        /**
         * The reads mirror writeToParcel's order one field at a time.
         */
        override fun createFromParcel(parcel: Parcel) = SortFilter(
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                dataPostPayload = DataPostPayload.CREATOR.createFromParcel(parcel),
                dataPath = parcel.readString()!!,
                previewBackgroundColor = parcel.readString()!!,
                previewBorderColor = parcel.readString()!!,
                previewImageUrl = parcel.readString()!!,
                estimatedResultCount = parcel.readInt(),
                absoluteMin = parcel.readInt(),
                absoluteMax = parcel.readInt(),
                selectedMin = parcel.readInt(),
                selectedMax = parcel.readInt())

        override fun newArray(size: Int): Array<SortFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0
        @JvmField
        val CREATOR: Parcelable.Creator<SortFilter> = Creator()
    }
}
