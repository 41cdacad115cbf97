/*
 * Holds a search result's filters, sort options and the request data for applying or resetting
 * them, and carries it across Android Parcels. writeToParcel writes the three lists, then the
 * count, the flag, the paths, payloads and campaign id; the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.velvevex.eci.service.remote.model.search

import android.os.Parcel
import android.os.Parcelable

data class FilterResult(
    var priceFilter: List<PropertyFilter> = emptyList(),
    var propertyFilters: List<PropertyFilter> = emptyList(),
    var sortByFilters: List<SortFilter> = emptyList(),
    var estimatedTotalContentCount: Int = 0,
    var anyFilterIsActive: Boolean = false,
    var dataPath: String = "",
    var dataPostPayload: DataPostPayload = DataPostPayload(),
    var filterResetDataPath: String = "",
    var filterResetDataPostPayload: DataPostPayload = DataPostPayload(),
    var campaignId: String = ""
) : Parcelable {
    // Lists are stored as a size followed by the elements, without null markers
    constructor(source: Parcel) : this(
        List(source.readInt()) { PropertyFilter.CREATOR.createFromParcel(source) },
        List(source.readInt()) { PropertyFilter.CREATOR.createFromParcel(source) },
        List(source.readInt()) { SortFilter.CREATOR.createFromParcel(source) },
        source.readInt(),
        source.readInt() != 0,
        source.readString()!!,
        DataPostPayload.CREATOR.createFromParcel(source),
        source.readString()!!,
        DataPostPayload.CREATOR.createFromParcel(source),
        source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Field order here must match the Parcel constructor's reads exactly, because reordering one
     * side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(priceFilter.size)
        for (filter in priceFilter) filter.writeToParcel(this, 0)
        writeInt(propertyFilters.size)
        for (filter in propertyFilters) filter.writeToParcel(this, 0)
        writeInt(sortByFilters.size)
        for (filter in sortByFilters) filter.writeToParcel(this, 0)
        writeInt(estimatedTotalContentCount)
        // Written as an int, so true becomes 1 and false becomes 0. The constructor turns any
        // nonzero value back into true.
        writeInt((if (anyFilterIsActive) 1 else 0))
        // The constructor reads each string with !!, which holds because these properties are
        // non-null.
        writeString(dataPath)
        dataPostPayload.writeToParcel(this, 0)
        writeString(filterResetDataPath)
        filterResetDataPostPayload.writeToParcel(this, 0)
        writeString(campaignId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterResult> = object :
            Parcelable.Creator<FilterResult> {
            override fun createFromParcel(source: Parcel): FilterResult = FilterResult(source)
            override fun newArray(size: Int): Array<FilterResult?> = arrayOfNulls(size)
        }
    }
}
