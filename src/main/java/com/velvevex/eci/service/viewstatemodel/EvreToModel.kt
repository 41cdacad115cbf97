/*
 * A start-screen item describes an app by title, subtitle, image URL, package name, store URL and
 * installed flag, and can be written to a Parcel. As a StartItemModel it reports view type 5. The
 * read order in createFromParcel mirrors the write order in writeToParcel.
 */
package com.velvevex.eci.service.viewstatemodel

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel

data class EvreToModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val packageName: String,
    val adjustStoreUrl: String,
    val isInstalled: Boolean
) : StartItemModel, Parcelable {
    /**
     * Every instance reports the same view type, 5.
     */
    override val viewType: Int
        get() = 5

    companion object CREATOR : Parcelable.Creator<EvreToModel> {
        override fun createFromParcel(parcel: Parcel): EvreToModel {
            return EvreToModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EvreToModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subtitle)
            writeString(imageUrl)
            writeString(packageName)
            writeString(adjustStoreUrl)
            // The installed flag is written as 1 or 0 and read back as true for any nonzero value.
            writeInt(if (isInstalled) 1 else 0)
        }
    }
}
