/*
 * Declares the app's main Room database as an abstract class whose abstract getters each return
 * one data-access object or store, for products, carts, messages, search history, flyers,
 * vouchers, URL mappings and configuration among others. The concrete database implementation
 * supplies these getters. Callers obtain a DAO through its getter rather than building one
 * themselves.
 */
package com.velvevex.mobile.app.data

import androidx.room.RoomDatabase
import app.dao.CartMessageDao
import app.dao.CustomerShoppingCardDao
import app.dao.EmergencyMessageDao
import app.dao.LocationSearchHistoryDao
import app.dao.ProductDao
import app.dao.ProductReminderDao
import app.dao.SearchHistoryDao
import app.dao.SearchQueryDao
import app.dao.ShoppingCartDao
import app.dao.ShoppingListDao
import app.dao.SponsoredAdSessionDao
import app.dao.StaticPageDao
import app.dao.TrackedOrderDao
import app.dao.UrlMappingDao
import app.dao.VoucherDao
import app.lastseen4.ProductStore
import data.config.ConfigStore
import flyer.FlyerDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun getProductDao(): ProductDao

    abstract fun getCartMessageDao(): CartMessageDao

    /**
     * Unlike most getters here, this and getProductStore return store types rather than Dao-named
     * types, but they are reached the same way.
     */
    abstract fun getConfigStore(): ConfigStore

    abstract fun getCustomerShoppingCardDao(): CustomerShoppingCardDao

    abstract fun getEmergencyMessageDao(): EmergencyMessageDao

    abstract fun getFlyerDao(): FlyerDao

    abstract fun getProductStore(): ProductStore

    abstract fun getLocationSearchHistoryDao(): LocationSearchHistoryDao

    abstract fun getProductReminderDao(): ProductReminderDao

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    abstract fun getSearchQueryDao(): SearchQueryDao

    abstract fun getShoppingCartDao(): ShoppingCartDao

    abstract fun getShoppingListDao(): ShoppingListDao

    abstract fun getSponsoredAdSessionDao(): SponsoredAdSessionDao

    abstract fun getStaticPageDao(): StaticPageDao

    abstract fun getTrackedOrderDao(): TrackedOrderDao

    abstract fun getUrlMappingDao(): UrlMappingDao

    abstract fun getVoucherDao(): VoucherDao
}
