/*
 * A web link item in the start feed that can be passed through a Parcel, field by field.
 */
package com.velvevex.eci.service.viewstatemodel

import android.os.Parcel
import android.os.Parcelable
import com.velvevex.eci.service.viewstatemodel.start.StartItemModel

data class WebLinkModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val url: String
): StartItemModel, Parcelable {

    /**
     * Constant view type that this item reports through StartItemModel.
     */
    override val viewType: Int get() = 11

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebLinkModel> {
        override fun createFromParcel(parcel: Parcel): WebLinkModel {
            // Reads the four strings in the same order writeToParcel writes them. They were
            // written from non-null properties, so the !! assertions hold for parcels made by
            // writeToParcel.
            return WebLinkModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WebLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
