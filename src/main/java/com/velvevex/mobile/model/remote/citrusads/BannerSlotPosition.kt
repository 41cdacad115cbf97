/*
 * Room entity that maps a banner slot id to its display position.
 */
package com.velvevex.mobile.model.remote.citrusads

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BannerSlotPosition(
    @PrimaryKey
    val bannerSlotId: String = "",
    val position: Int = 0
)
