/*
 * Holds one search filter's state and its option list, filled from JSON where two fields use
 * explicit keys, and passable through an Android Parcel or Java serialization. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or later reads pick up the
 * wrong bytes. The nested payload and each option parcel themselves through their own write and
 * create methods.
 */
package com.velvevex.eci.service.remote.model.search

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.FilterSelectionType
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class PropertyFilter(
    var selectionType: FilterSelectionType? = null,
    var name: String = "",
    var isAnyOptionSelected: Boolean = false,
    var selectedOptionNames: String = "",
    var estimatedResultCountOfAllOptions: Int = 0,
    var filterResetDataPath: String = "",
    @JsonProperty("FilterResetDataPostPayload")
    var filterResetDataPostPayload: DataPostPayload = DataPostPayload(),
    @JsonProperty("Options")
    var options: List<SortFilter> = listOf()

) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether a selection type follows
        selectionType?.let {
            dest.writeInt(1)
            dest.writeString(selectionType?.name)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeInt(if (isAnyOptionSelected) 1 else 0)
        dest.writeString(selectedOptionNames)
        dest.writeInt(estimatedResultCountOfAllOptions)
        dest.writeString(filterResetDataPath)
        // The payload writes its own fields at this exact point, and createFromParcel reads them
        // back with DataPostPayload.createFromParcel in the same position.
        filterResetDataPostPayload.writeToParcel(dest, 0)
        // The count comes first so the reader knows how many options follow; with two options the
        // parcel holds 2 and then both entries.
        dest.writeInt(options.size)
        options.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PropertyFilter> {
        override fun createFromParcel(parcel: Parcel): PropertyFilter {
            // A 0 flag yields a null selectionType; after a 1 flag, valueOf throws if the stored
            // name matches no FilterSelectionType constant, and each readString()!! throws on a
            // null string.
            return PropertyFilter(selectionType = if (parcel.readInt() != 0) FilterSelectionType.valueOf(parcel.readString()!!) else null,
                name = parcel.readString()!!,
                isAnyOptionSelected = parcel.readInt() != 0,
                selectedOptionNames = parcel.readString()!!,
                estimatedResultCountOfAllOptions = parcel.readInt(),
                filterResetDataPath = parcel.readString()!!,
                filterResetDataPostPayload = DataPostPayload.createFromParcel(parcel),
                options = (parcel.readInt().let { size -> mutableListOf<SortFilter>().apply {
                    // Reads exactly the written count; a count of 0 gives an empty list.
                    for (index in 0 until size) {
                        add(SortFilter.createFromParcel(parcel))
                    }
                } }))
        }

        override fun newArray(size: Int): Array<PropertyFilter?> {
            return arrayOfNulls(size)
        }
    }
}
