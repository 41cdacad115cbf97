/*
 * Builds the order tracking worker's dependencies by hand over a backend from
 * BackendServer.start(0), installs a WorkManager whose factory creates that worker, and runs it
 * twice for one cart. The cart comes from a real addCartItem call, so its id is whatever the
 * backend hands back. Each run enqueues a one-time request and polls its state until it finishes.
 * Between the two runs the test checks the tracked-order store and the config. The WorkManager
 * delegate is set before either run and cleared in finally, even when an assertion fails.
 */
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
import app.cart.api.CartApi
import app.notification.taldelin.TaldeLinNotificationService
import app.salesforce.SalesforceRepository
import app.translation.TranslationFixture
import cart.CartFixture
import cart.CartOrderRepository
import checkout.bundle.CheckoutTrackingBundle
import checkout.bundle.OrderTrackingRepositoryBundle
import com.google.android.gms.analytics.GoogleAnalytics
import com.velvevex.mobile.shopping.cart.repository.api.mindshift.model.request.CartItem
import inbox.MarketingCloudInboxManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import taldelin.TaldeLinNotificationSender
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
        // The three use blocks close in reverse order (cart parts, then the translation fixture,
        // then the backend), and they close even when the test throws.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture -> CartFixture(context, backend, fixture).use { parts ->
            val configManager = fixture.configManager
            // updateLocalConfig runs inside runBlocking, so the country is set before the cart
            // request below is made.
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode("de")) }
            val cartApi = parts.retrofit.create(CartApi::class.java)
            // body()!! fails the test right here when the response has no body, instead of later
            // with a missing cart id.
            val cartId = cartApi.addCartItem("", CartItem(erpNumber = "100001", quantity = 3)).execute().body()!!.payload.id
            val marketingCloud = MarketingCloudInboxManager(context, configManager)
            val salesforce = SalesforceRepository(configManager)
            // The worker gets this same instance through the bundle, so the isOrderTracked check
            // below reads the rows that the worker wrote to the fixture's database.
            val orders = CartOrderRepository(cartApi, fixture.database.getTrackedOrderDao())
            val repositories = OrderTrackingRepositoryBundle(
                orders, salesforce,
                TaldeLinNotificationSender(context, parts.tracker, parts.retrofit.create(TaldeLinNotificationService::class.java), marketingCloud, configManager),
                parts.voucherManager,
                configManager,
            )
            val tracking = CheckoutTrackingBundle(
                parts.tracker, AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager),
                AdjustTracker(context, configManager), marketingCloud, salesforce,
            )
            val mapper = parts.cartItemMapper
            // The worker is made as the app's Koin worker definition makes it.
            val factory = object : WorkerFactory() {
                // workerClassName is ignored and every request gets an OrderTrackingWorkManager;
                // this works because only that worker is enqueued here.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    OrderTrackingWorkManager(repositories, tracking, mapper, appContext, workerParameters)
            }
            // Each test's application is a new process: an earlier test's WorkManager is let go first.
            // (a new instance: WorkManager.initialize would hand back an earlier test's default one).
            WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setWorkerFactory(factory)
                .setExecutor(Executors.newSingleThreadExecutor()).setDefaultProcessName(context.packageName).build()))
            try {
                assertEquals(WorkInfo.State.SUCCEEDED, run(context, cartId))
                assertTrue(runBlocking { orders.isOrderTracked(cartId) })
                // CheckoutSuccessful is read from the same configManager instance that the bundles
                // passed to the worker.
                assertTrue(configManager.getConfig(Preference.CheckoutSuccessful()))
                assertEquals(WorkInfo.State.SUCCEEDED, run(context, cartId))
            } finally {
                // Clearing the delegate drops the instance built above, so a later
                // WorkManager.getInstance does not reach this test's factory.
                WorkManagerImpl.setDelegate(null)
            }
        } } }
    }

    /** Enqueues the worker for the cart as the checkout does and waits for its end. */
    private fun run(context: Context, cartId: String): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(OrderTrackingWorkManager::class.java)
            .setInputData(workDataOf("cart_id" to cartId, "purchase_counter" to 1, "payment_method" to "gpay"))
            .addTag("OrderTrackingWorkManagerTag")
            .build()
        val workManager = WorkManager.getInstance(context)
        // result.get() blocks until the enqueue is stored, so getWorkInfoById below finds the
        // request from the first poll.
        workManager.enqueue(request).result.get()
        // There are at most 200 polls of about 25 ms, so roughly 5 s. After that the current state
        // is returned even if the work has not finished, and the assertion fails instead of
        // hanging.
        repeat(200) {
            // getWorkInfoById yields null for an unknown id; the !! turns that into an immediate
            // failure.
            val state = workManager.getWorkInfoById(request.id).get()!!.state
            if (state.isFinished) return state
            // Robolectric does not run tasks posted to the main looper on its own while this
            // thread waits, so they are run here on each poll.
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

}
