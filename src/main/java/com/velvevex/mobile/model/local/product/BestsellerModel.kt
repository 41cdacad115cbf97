/*
 * Holds bestseller label text and a drawable resource id, made Parcelable by hand so it can travel
 * in Android bundles and intents.
 */
package com.velvevex.mobile.model.local.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class BestsellerModel(
    val bestsellerText: String = "",
    @DrawableRes val iconResId: Int = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bestsellerText)
        parcel.writeInt(iconResId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BestsellerModel> {
        override fun createFromParcel(parcel: Parcel): BestsellerModel {
            // Reads fields in the same order writeToParcel writes them; the non-null assertion
            // holds because bestsellerText is non-nullable when written.
            return BestsellerModel(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BestsellerModel?> {
            return arrayOfNulls(size)
        }
    }
}
