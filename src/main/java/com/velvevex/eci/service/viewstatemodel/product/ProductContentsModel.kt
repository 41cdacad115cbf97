/*
 * Wraps a list of ProductContentModel items so they can be sent through a Parcel or built from
 * JSON. Writing puts the item count first and then each item's fields inline, without a class
 * name. Reading takes that count back and rebuilds that many items through ProductContentModel's
 * own creator, so both sides must keep this count-then-items layout.
 */
package com.velvevex.eci.service.viewstatemodel.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import appsupport.JsonParser

@Keep
data class ProductContentsModel(val models: List<ProductContentModel> = emptyList()) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductContentsModel> =
            object : Parcelable.Creator<ProductContentsModel> {
                override fun createFromParcel(parcel: Parcel): ProductContentsModel {
                    return ProductContentsModel(
                        ArrayList<ProductContentModel>().apply {
                            repeat(parcel.readInt()) {
                                add(ProductContentModel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<ProductContentsModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(models.size)
        models.forEach { it.writeToParcel(dest, flags) }
    }
}

/**
 * Treats the receiver string as JSON and hands it to JsonParser.fromJson, with
 * ProductContentsModel as the target class.
 */
fun String.toProductContentsModel(): ProductContentsModel =
    JsonParser.fromJson(this, ProductContentsModel::class.java)
