/*
 * Parcelable holder for seal and award image URLs; both lists are empty by default.
 */
package com.velvevex.mobile.model.local.product.gallery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SealsAndAwardsModel(
    val sealImageUrls: List<String> = listOf(),
    val awardImageUrls: List<String> = listOf(),
) : Parcelable
