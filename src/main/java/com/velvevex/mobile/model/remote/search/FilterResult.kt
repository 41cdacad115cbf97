/*
 * Carries the filter options, sort options, result count and request data of a search result, and
 * moves them between Android components through a Parcel. writeToParcel writes three size-prefixed
 * filter lists, then the scalar fields and two nested payloads. The CREATOR reads them back in the
 * same sequence, so any added or reordered field must change both sides together. The isEmpty
 * extension uses the data path and the estimated count to decide whether there is content to load.
 */
package com.velvevex.mobile.model.remote.search

import android.os.Parcel
import android.os.Parcelable

data class FilterResult(
    var priceFilter: List<PropertyFilter> = listOf(),
    var propertyFilters: List<PropertyFilter> = listOf(),
    var sortByFilters: List<SortFilter> = listOf(),
    var estimatedTotalContentCount: Int = 0,
    var anyFilterIsActive: Boolean = false,
    var dataPath: String = "",
    var dataPostPayload: DataPostPayload = DataPostPayload(),
    var filterResetDataPath: String = "",
    var filterResetDataPostPayload: DataPostPayload = DataPostPayload(),
    var campaignId: String = "",
):  Parcelable {

    /**
     * Each list is written as its size followed by its elements, so the reader knows how many
     * entries belong to it before the next section begins.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.priceFilter.size)
        this.priceFilter.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(this.propertyFilters.size)
        this.propertyFilters.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(this.sortByFilters.size)
        this.sortByFilters.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(estimatedTotalContentCount)
        // The flag is written as an int, 1 for true and 0 for false; the reader maps any non-zero
        // value back to true.
        dest.writeInt(if (anyFilterIsActive) 1 else 0)
        dest.writeString(dataPath)
        dataPostPayload.writeToParcel(dest, flags)
        dest.writeString(filterResetDataPath)
        filterResetDataPostPayload.writeToParcel(dest, flags)

        dest.writeString(campaignId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterResult> {
        override fun createFromParcel(parcel: Parcel): FilterResult {
            // A size of 0 gives an empty list and reads no element data.
            val priceFilterSize = parcel.readInt()
            val priceFilterList = ArrayList<PropertyFilter>(priceFilterSize)
            (0 until priceFilterSize).forEach { _ ->
                priceFilterList.add(PropertyFilter.CREATOR.createFromParcel(parcel))
            }
            val propertyFilterSize = parcel.readInt()
            val propertyFilterList = ArrayList<PropertyFilter>(propertyFilterSize)
            (0 until propertyFilterSize).forEach { _ ->
                propertyFilterList.add(PropertyFilter.CREATOR.createFromParcel(parcel))
            }
            val sortFilterSize = parcel.readInt()
            val sortFilterList = ArrayList<SortFilter>(sortFilterSize)
            (0 until sortFilterSize).forEach { _ ->
                sortFilterList.add(SortFilter.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates these arguments in the order they are written, which matches the
            // write order, so they must not be rearranged.
            return FilterResult(
                priceFilter = priceFilterList,
                propertyFilters = propertyFilterList,
                sortByFilters = sortFilterList,
                estimatedTotalContentCount = parcel.readInt(),
                anyFilterIsActive = parcel.readInt() != 0,
                dataPath = parcel.readString()!!,
                dataPostPayload =  DataPostPayload.CREATOR.createFromParcel(parcel),
                filterResetDataPath =  parcel.readString()!!,
                filterResetDataPostPayload =  DataPostPayload.CREATOR.createFromParcel(parcel),
                campaignId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FilterResult?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * For example, a path "search" with count 0 is empty, and so is an empty path with count 12.
 */
fun FilterResult.isEmpty(): Boolean {
    return this.dataPath.isEmpty() || this.estimatedTotalContentCount <= 0
}
