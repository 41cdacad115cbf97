/*
 * Room entity and Gson model of one sponsored ad, keyed by its ad id. The JSON field sap is read
 * into discount as a Discount object.
 */
package com.velvevex.mobile.model.remote.citrusads

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
@Keep
data class CitrusAd(
    @PrimaryKey
    @field:SerializedName("adId") var id: String = "",
    @field:SerializedName("gtin") var gtin: String = "",
    @field:SerializedName("sap") var discount: Discount = Discount(),
    var expiry: String = "",
    var position: Int = 0
)
