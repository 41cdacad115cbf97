/*
 * A separate Room database exposing one product-variant DAO through its availability getter.
 */
package com.velvevex.mobile.app.data

import androidx.room.RoomDatabase
import app.dao.ProductVariantDao

abstract class FenteRoDatabase : RoomDatabase() {

    abstract fun getAvailabilityDao(): ProductVariantDao
}
