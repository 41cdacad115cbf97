/*
 * Holds a start date and a repeat interval. It parcels them as a serialized Date followed by the
 * interval's enum name, and CREATOR reads them back in that order.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.util.Date

data class TriggerInfo(
    var startDate: Date,
    var triggerInterval: TriggerInterval
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeString(triggerInterval.name)
    }

    override fun describeContents(): Int = 0

    enum class TriggerInterval {
        ONCE, DAILY, WEEKLY, BIWEEKLY, FOURWEEKS, MONTHLY, YEARLY
    }

    companion object CREATOR : Parcelable.Creator<TriggerInfo> {
        override fun createFromParcel(parcel: Parcel): TriggerInfo {
            val startDate = parcel.readSerializable() as Date
            // valueOf throws IllegalArgumentException when the name matches no TriggerInterval
            // constant, so the enum on the writing side and the reading side must agree.
            val interval = parcel.readString()!!.let { TriggerInterval.valueOf(it) }
            return TriggerInfo(startDate, interval)
        }

        override fun newArray(size: Int): Array<TriggerInfo?> = arrayOfNulls(size)
    }
}
