package com.velvevex.mobile.shopping.cart.ui.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.cart.api.CartApi
import app.config.backend.BackendConfig
import app.firebase.AnalyticsTracker
import app.network.client.CookieHttpClientFactory
import app.network.interceptor.ContentTypeInterceptor
import app.notification.taldelin.TaldeLinNotificationService
import app.salesforce.SalesforceRepository
import app.staticpages.StaticPagesApi
import app.staticpages2.StaticPageManager
import app.testing.unused
import app.translation.TranslationFixture
import app.voucher.VoucherManager
import appsupport.JsonParser
import cart.CartOrderRepository
import cart.support.MessageFactory
import cartmapper.CartItemMapper
import checkout.bundle.CheckoutTrackingBundle
import checkout.bundle.OrderTrackingRepositoryBundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import customer.card.message.CardMessageFactory
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import staticpage.StaticPageRepository
import stubs.backend.BackendServer
import java.util.concurrent.Executors

/**
 * After a purchase the order tracking worker reads the cart's order from the cart API, reports it,
 * remembers the cart as tracked and marks the checkout successful; a second run finds it tracked.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingWorkManagerTest {

    @Test
    fun orderOfTheCartIsTrackedOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode("de")) }
            val retrofit = Retrofit.Builder().baseUrl(backend.mobileServerBaseUrl() + "/")
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create())).build()
            val cartApi = retrofit.create(CartApi::class.java)
            val cartId = cartApi.addCartItem("", CartItem(erpNumber = "100001", quantity = 3)).execute().body()!!.payload.id
            val staticPageManager = StaticPageManager(
                StaticPageRepository(retrofit.create(StaticPagesApi::class.java), configManager),
                fixture.database.getStaticPageDao(), configManager,
            )
            startKoin { modules(module { single { configManager }; single { staticPageManager } }) }
            val backendConfig = BackendConfig(context, GlobalContext.get())
            val tracker = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), unused(FirebaseCrashlytics::class.java), null)
            val marketingCloud = MarketingCloudInboxManager(context, configManager)
            val salesforce = SalesforceRepository(configManager)
            val orders = CartOrderRepository(cartApi, fixture.database.getTrackedOrderDao())
            val repositories = OrderTrackingRepositoryBundle(
                orders, salesforce,
                taldelin.TaldeLinNotificationSender(context, tracker, retrofit.create(TaldeLinNotificationService::class.java), marketingCloud, configManager),
                VoucherManager(
                    configManager, CookieHttpClientFactory(context, tracker, ContentTypeInterceptor(backendConfig)),
                    fixture.database.getVoucherDao(), tracker, unused(AuthStateManager::class.java), fixture.formatter,
                ),
                configManager,
            )
            val tracking = CheckoutTrackingBundle(
                tracker, AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
                AdjustTracker(context, configManager), marketingCloud, salesforce,
            )
            val mapper = CartItemMapper(
                fixture.formatter, staticPageManager, backendConfig, configManager,
                CardMessageFactory(fixture.formatter), MessageFactory(configManager),
            )
            // The worker is made as the app's Koin worker definition makes it.
            val factory = object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    OrderTrackingWorkManager(repositories, tracking, mapper, appContext, workerParameters)
            }
            // Each test's application is a new process: an earlier test's WorkManager is let go first.
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).setExecutor(Executors.newSingleThreadExecutor())
                .setDefaultProcessName(context.packageName).build())
            try {
                assertEquals(WorkInfo.State.SUCCEEDED, run(context, cartId))
                assertTrue(runBlocking { orders.isOrderTracked(cartId) })
                assertTrue(configManager.getConfig(Preference.CheckoutSuccessful()))
                assertEquals(WorkInfo.State.SUCCEEDED, run(context, cartId))
            } finally {
                WorkManagerImpl.setDelegate(null)
                stopKoin()
            }
        } }
    }

    /** Enqueues the worker for the cart as the checkout does and waits for its end. */
    private fun run(context: Context, cartId: String): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(OrderTrackingWorkManager::class.java)
            .setInputData(workDataOf("cart_id" to cartId, "purchase_counter" to 1, "payment_method" to "gpay"))
            .addTag("OrderTrackingWorkManagerTag")
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request).result.get()
        repeat(200) {
            val state = workManager.getWorkInfoById(request.id).get()!!.state
            if (state.isFinished) return state
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

}
