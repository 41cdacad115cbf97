/*
 * Availability choice for a filter that parcels itself by constant name and is rebuilt through
 * valueOf.
 */
package com.velvevex.eci.service.remote.model.search

import android.os.Parcel
import android.os.Parcelable

enum class AvailabilityFilterType : Parcelable {
    NONE,
    STORE,
    ONLINE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityFilterType> {
        override fun createFromParcel(parcel: Parcel): AvailabilityFilterType {
            // A null string throws at !! and an unknown name throws from valueOf, so nothing falls
            // back to NONE.
            return AvailabilityFilterType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AvailabilityFilterType?> {
            return arrayOfNulls(size)
        }
    }
}
