/*
 * Holds a list of ThreeSixtyImageUrls read from the ThreeSixtyImages JSON key. It parcels the list
 * as a count followed by each element's own parcel data. createFromParcel reads that count first,
 * then rebuilds that many elements by delegating to the ThreeSixtyImageUrls CREATOR.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ThreeSixtyModel(
    @JsonProperty("ThreeSixtyImages")
    val threeSixtyImages: List<ThreeSixtyImageUrls> = listOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(threeSixtyImages.size)
        threeSixtyImages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThreeSixtyModel> {
        override fun createFromParcel(parcel: Parcel): ThreeSixtyModel {
            val size = parcel.readInt()
            val list = ArrayList<ThreeSixtyImageUrls>(size)
            // With a count of 0, nothing is read and the list comes back empty.
            repeat(size) { list.add(ThreeSixtyImageUrls.CREATOR.createFromParcel(parcel)) }
            return ThreeSixtyModel(list)
        }

        override fun newArray(size: Int): Array<ThreeSixtyModel?> = arrayOfNulls(size)
    }
}
