/*
 * Registers the analytics and tracking helpers as Koin singletons, so each type is created once
 * and shared by every class that asks for it. Each one is built from the Android application
 * context, and configRepository and salesforceCustomerRepository are looked up with get(), so
 * those types must be registered in another loaded module.
 */
package di3

import android.annotation.SuppressLint
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.basket.tracking.BasketEventFactory
import app.firebase.AnalyticsTracker
import app.tracking3.CookieFilter
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Stops lint from flagging the missing-permission warning for the SDK calls made inside this
 * module.
 */
@SuppressLint("MissingPermission")
val analyticsModule: Module = module {

    single {
        AnalyticsManager(
            GoogleAnalytics.getInstance(androidContext()),
            configRepository = get()
        )
    }

    single { AdjustTracker(context = androidContext(), configRepository = get()) }

    // The last constructor argument is passed by position as null, after the named ones.
    single {
        AnalyticsTracker(
            context = androidContext(),
            configRepository = get(),
            firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext()),
            crashlytics = FirebaseCrashlytics.getInstance(),
            null
        )
    }

    single { BasketEventFactory(salesforceCustomerRepository = get(), configRepository = get()) }

    single { CookieFilter() }
}
