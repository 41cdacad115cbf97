/*
 * Parcelable pair of opening-hours strings, written and read in the same two-field order.
 * StoreDetailModel also embeds it inline inside its own parcel.
 */
package app.model.store

import android.os.Parcel
import android.os.Parcelable

data class StoreOpeningHoursModel(val openingHoursTitle: String = "", val openingHours: String = "") : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openingHoursTitle)
        parcel.writeString(openingHours)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoreOpeningHoursModel> {
        /**
         * Both reads use !!, so a null written for either field throws here.
         */
        override fun createFromParcel(parcel: Parcel) =
            StoreOpeningHoursModel(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<StoreOpeningHoursModel?> =
            arrayOfNulls(size)
    }
}
