/*
 * Holds one search property filter, built from JSON by parsePropertyFilterFromJson and passed
 * between Android components through a Parcel. The Parcel is read by position, so writeToParcel
 * and Creator must handle the fields in the same order and encoding. The nested payload and each
 * option are written and read through their own writeToParcel and CREATOR, so those formats must
 * stay in step too.
 */
package com.velvevex.mobile.model.remote.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import appsupport.JsonParser
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.FilterSelectionType
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class PropertyFilter(
        var selectionType: FilterSelectionType? = null,
        var name: String = "",
        var key: String = "",
        var anyOptionContainsPreviewBackgroundColor: Boolean = false,
        var anyOptionContainsPreviewImageUrl: Boolean = false,
        var isAnyOptionSelected: Boolean = false,
        var selectedOptionNames: String = "",
        var estimatedResultCountOfAllOptions: Int = 0,
        var filterResetDataPath: String = "",
        @JsonProperty("FilterResetDataPostPayload") var filterResetDataPostPayload: DataPostPayload = DataPostPayload(),
        @JsonProperty("Options") var options: List<SortFilter> = emptyList()
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable enum is written as a flag: 0 for null, or 1 followed by the constant's name.
        selectionType.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
        out.writeString(name)
        out.writeString(key)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero value as true.
        out.writeInt(if (anyOptionContainsPreviewBackgroundColor) 1 else 0)
        out.writeInt(if (anyOptionContainsPreviewImageUrl) 1 else 0)
        out.writeInt(if (isAnyOptionSelected) 1 else 0)
        out.writeString(selectedOptionNames)
        out.writeInt(estimatedResultCountOfAllOptions)
        out.writeString(filterResetDataPath)
        filterResetDataPostPayload.writeToParcel(out, flags)
        // The size goes first so the reader knows how many SortFilter records follow; an empty
        // list writes only 0.
        out.writeInt(options.size)
        options.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<PropertyFilter> {
        override fun createFromParcel(parcel: Parcel): PropertyFilter {

            // The name is read only when the flag is non-zero, and valueOf throws
            // IllegalArgumentException for a name it does not know.
            val selectionType = if (parcel.readInt() == 0) null else FilterSelectionType.valueOf(parcel.readString()!!)
            // Each !! throws if the parcel holds null here, which writeToParcel never writes for
            // these non-null properties.
            val name = parcel.readString()!!
            val key = parcel.readString()!!
            val anyOptionContainsPreviewBackgroundColor = if (parcel.readInt() == 0) false else true
            val anyOptionContainsPreviewImageUrl = if (parcel.readInt() == 0) false else true
            val isAnyOptionSelected = if (parcel.readInt() == 0) false else true
            val selectedOptionNames = parcel.readString()!!
            val estimatedResultCountOfAllOptions = parcel.readInt()
            val filterResetDataPath = parcel.readString()!!
            val filterResetDataPostPayload = DataPostPayload.CREATOR.createFromParcel(parcel)
            val optionSize = parcel.readInt()
            // With a stored size of 3, the loop reads three SortFilter records in a row.
            val options = ArrayList<SortFilter>(optionSize)
            for (i in 0 until optionSize) {
                options.add(SortFilter.CREATOR.createFromParcel(parcel))
            }

            return PropertyFilter(selectionType, name, key, anyOptionContainsPreviewBackgroundColor, anyOptionContainsPreviewImageUrl, isAnyOptionSelected, selectedOptionNames, estimatedResultCountOfAllOptions, filterResetDataPath, filterResetDataPostPayload, options)
        }

        override fun newArray(size: Int): Array<PropertyFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val serialVersionUID = 0L
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyFilter> = Creator()
    }
}

/**
 * Maps the Options and FilterResetDataPostPayload keys through the JsonProperty annotations.
 */
fun String.parsePropertyFilterFromJson(): PropertyFilter {
    return JsonParser.fromJson(this, PropertyFilter::class.java)
}
