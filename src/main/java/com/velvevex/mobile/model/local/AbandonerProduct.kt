/*
 * Carries a product's image URL, id and two flags between Android components through Parcel,
 * writing and reading the fields in one fixed order; a String extension builds arrays of it from
 * JSON.
 */
package com.velvevex.mobile.model.local

import android.os.Parcel
import android.os.Parcelable
import appsupport.JsonParser

data class AbandonerProduct(
    val imageUrl: String,
    val productId: Long,
    val hasDiscount: Boolean = false,
    val nearlySoldOut: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, since a Parcel stores values without
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeLong(productId)
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (hasDiscount) 1 else 0)
        parcel.writeInt(if (nearlySoldOut) 1 else 0)
    }

    class Creator : Parcelable.Creator<AbandonerProduct> {
        override fun createFromParcel(parcel: Parcel): AbandonerProduct {
            return AbandonerProduct(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AbandonerProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbandonerProduct> = Creator()
    }
}

fun String.parseAbandonerProductArrayFromJson(): Array<AbandonerProduct>? =
    JsonParser.fromJson(this, Array<AbandonerProduct>::class.java)
