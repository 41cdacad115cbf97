package com.velvevex.mobile.app.data

import R2.r_2
import app.dao.ProductVariantDao

/**
 * Keeps product variant availability in its own database, apart from AppDatabase.
 */
abstract class FenteRoDatabase : r_2() {

    abstract fun getAvailabilityDao(): ProductVariantDao
}
