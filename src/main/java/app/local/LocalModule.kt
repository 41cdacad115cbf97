/*
 * Registers with Koin the three Room databases as singletons, and each DAO as its own singleton
 * taken from its database. A DAO can then be injected by type without naming its database. Each
 * DAO definition fetches its database through get() when first requested. The order of the
 * definitions does not matter, and a database is created at the first request for it or for one of
 * its DAOs.
 */
package app.local

import app.database.createAppDatabase
import app.database.createFenteRoDatabase
import app.database.createFirebaseDatabase
import com.velvevex.mobile.app.data.AppDatabase
import com.velvevex.mobile.app.data.FenteRoDatabase
import com.velvevex.mobile.app.data.FirebaseDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Room databases and their DAOs: each database is built once, each DAO is taken from it.
 */
object LocalModule {
    val module = module {
        // androidContext() needs Koin started with an Android context. Each database then lives as
        // long as the Koin container.
        single { createAppDatabase(androidContext()) }
        single { createFenteRoDatabase(androidContext()) }
        single { createFirebaseDatabase(androidContext()) }

        // Each DAO getter is called once, and later injections reuse that same instance.
        single { get<AppDatabase>().getProductDao() }
        single { get<AppDatabase>().getCartMessageDao() }
        single { get<AppDatabase>().getConfigStore() }
        single { get<AppDatabase>().getProductStore() }
        single { get<AppDatabase>().getCustomerShoppingCardDao() }
        single { get<AppDatabase>().getEmergencyMessageDao() }
        single { get<AppDatabase>().getFlyerDao() }
        single { get<AppDatabase>().getLocationSearchHistoryDao() }
        single { get<AppDatabase>().getProductReminderDao() }
        single { get<AppDatabase>().getSearchHistoryDao() }
        single { get<AppDatabase>().getSearchQueryDao() }
        single { get<AppDatabase>().getShoppingCartDao() }
        single { get<AppDatabase>().getShoppingListDao() }
        single { get<AppDatabase>().getSponsoredAdSessionDao() }
        single { get<AppDatabase>().getStaticPageDao() }
        single { get<AppDatabase>().getTrackedOrderDao() }
        single { get<AppDatabase>().getUrlMappingDao() }
        single { get<AppDatabase>().getVoucherDao() }
        // The availability and event DAOs come from their own databases, not from AppDatabase.
        single { get<FenteRoDatabase>().getAvailabilityDao() }
        single { get<FirebaseDatabase>().getEventDao() }
    }
}
