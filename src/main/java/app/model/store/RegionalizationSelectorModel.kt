package app.model.store

import android.os.Parcel
import android.os.Parcelable

/**
 * The store detail's "my store" switch: its label and whether the store is the user's store.
 */
data class RegionalizationSelectorModel(
    val title: String = "",
    val isSelected: Boolean = false
) : Parcelable {
    // StoreDetailModel embeds these fields inline in its own parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RegionalizationSelectorModel> {
        override fun createFromParcel(parcel: Parcel) =
            RegionalizationSelectorModel(
                parcel.readString()!!,
                parcel.readInt() == 1
            )

        override fun newArray(size: Int): Array<RegionalizationSelectorModel?> =
            arrayOfNulls(size)
    }
}
