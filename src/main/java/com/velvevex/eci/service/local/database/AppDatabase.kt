/*
 * Declares the Room database as an abstract class whose abstract accessors each return one DAO
 * type. Room's generated subclass supplies the implementations, so callers build one database
 * instance and then ask it for the DAO covering the data they need.
 */
package com.velvevex.eci.service.local.database

import androidx.room.RoomDatabase
import com.velvevex.eci.service.local.database.dao.CartRepository
import com.velvevex.eci.service.local.database.dao.EmergencyMessageDao
import com.velvevex.eci.service.local.database.dao.HockeyAppCrashDao
import com.velvevex.eci.service.local.database.dao.ConfigDao
import com.velvevex.eci.service.local.database.dao.ProductReminderDao
import com.velvevex.eci.service.local.database.dao.SearchDataPostPayloadDao
import com.velvevex.eci.service.local.database.dao.SearchQueryDao
import com.velvevex.eci.service.local.database.dao.ShoppingCartDao
import com.velvevex.eci.service.local.database.dao.ShoppingListDao
import com.velvevex.eci.service.local.database.dao.StaticPageDao
import com.velvevex.eci.service.local.database.dao.UrlMappingDao
import com.velvevex.eci.service.local.database.dao.VoucherDao
import com.velvevex.eci.service.local.database.dao.DownloadedFlyerDao

/**
 * Database for the application
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Returns CartRepository through the same generated-accessor mechanism as the DAO methods
     * below, despite its different name.
     */
    abstract fun cartRepository(): CartRepository

    abstract fun shoppingListDao(): ShoppingListDao

    abstract fun shoppingCartDao(): ShoppingCartDao

    abstract fun configDao(): ConfigDao

    abstract fun downloadedFlyerDao(): DownloadedFlyerDao

    abstract fun urlMappingDao(): UrlMappingDao

    abstract fun voucherDao(): VoucherDao

    abstract fun productReminderDao(): ProductReminderDao

    abstract fun staticPageDao(): StaticPageDao

    abstract fun emergencyMessageDao(): EmergencyMessageDao

    /**
     * Like every accessor here, it takes no arguments and works only on a built database instance,
     * never on the abstract class itself.
     */
    abstract fun hockeyAppCrashDao(): HockeyAppCrashDao

    abstract fun searchQueryDao(): SearchQueryDao

    abstract fun searchDataPostPayloadDao(): SearchDataPostPayloadDao
}
