/*
 * Packs a product's downloadable-content entry into an Android Parcel and rebuilds it, so it can
 * pass between components; writing and reading must keep the same field order.
 */
package com.velvevex.mobile.product.repository.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
data class ProductDownloadableContentModel(
    val name: String = "",
    val language: String = "",
    val url: String = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.language)
        dest.writeString(this.url)
    }

    companion object CREATOR : Parcelable.Creator<ProductDownloadableContentModel> {
        /**
         * Reads fields back in the order written: name, language, url.
         */
        override fun createFromParcel(source: Parcel) =
            ProductDownloadableContentModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int) =
            arrayOfNulls<ProductDownloadableContentModel?>(size)
    }
}
