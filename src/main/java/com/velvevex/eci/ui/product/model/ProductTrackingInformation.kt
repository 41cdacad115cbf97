/*
 * Parcelable holder of product tracking values for passing in Intents or Bundles; each field
 * defaults to empty, zero or false.
 */
package com.velvevex.eci.ui.product.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductTrackingInformation(
        val productActionList: String = "",
        val bestsellerAddToCartFrom: String = "",
        val bestsellerPosition: Int = 0,
        val isRetailPoc: Boolean = false,
        val pocStoreId: String = ""
) : Parcelable
