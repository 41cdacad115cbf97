/*
 * Carries product tracking values between Android components as a Parcelable. writeToParcel
 * flattens the four fields in a fixed order, and the nested Creator reads them back in that same
 * order, rebuilding the enum from its stored name.
 */
package com.velvevex.mobile.model.local

import android.os.Parcel
import android.os.Parcelable

data class ProductTrackingInformation(
    val productActionList: String = "",
    val bestsellerAddToCartFrom: String = "",
    val bestsellerPosition: Int = 0,
    val variantOrigin: VariantOrigin
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or values end up in the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(productActionList)
        writeString(bestsellerAddToCartFrom)
        writeInt(bestsellerPosition)
        writeString(variantOrigin.name)
    }

    class Creator : Parcelable.Creator<ProductTrackingInformation> {
        override fun createFromParcel(source: Parcel) = ProductTrackingInformation(
            source.readString() as String,
            source.readString() as String,
            source.readInt(),
            VariantOrigin.valueOf(source.readString() as String)
        )

        override fun newArray(size: Int): Array<ProductTrackingInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTrackingInformation> = Creator()
    }
}
