/*
 * Drives product reminders end to end. A reminder row is stored, scheduleAlarm sets an alarm, and
 * the alarm's broadcast is handed directly to ProductReminderReceiver. The test then checks the
 * resulting notification and the database. Koin is started with the DAO, formatter and
 * configuration as singles before anything is built, and tearDown stops it. A second test checks
 * that ReminderViewModel still shows the reminder hint once onboarding is switched off.
 */
package reminder3

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.backinstock.BackInStockSynchronizer
import app.backinstock.api.BackInStockApi
import app.firebase.AnalyticsTracker
import app.model.ProductReminderEntity
import app.salesforce.ContactKeyProvider
import app.signature.AppSignature
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.eci.service.local.receiver.ProductReminderReceiver
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel
import com.velvevex.eci.service.viewstatemodel.ProductReminderType
import com.velvevex.mobile.push.NotificationPermissionManager
import inbox.MarketingCloudInboxManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.reminder.ProductReminderRepository
import reminder.ReminderViewModel
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * A reminder set for a product is scheduled as an alarm for the chosen time; when the alarm's
 * broadcast arrives, a notification opens the product and the reminder is gone.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReminderViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scheduledReminderFiresANotificationThatOpensTheProduct() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> TranslationFixture(application, backend).use { fixture ->
            val configManager = fixture.configManager
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode("de")) }
            val dao = fixture.database.getProductReminderDao()
            // Koin starts after the DAO exists, so its single hands out the very instance the test
            // inserts into and reads from.
            startKoin { modules(module { single { dao }; single { fixture.formatter }; single { configManager } }) }
            val retrofit = fixture.serviceRetrofit
            val analytics = AnalyticsManager(GoogleAnalytics.getInstance(application), false, configManager)
            val firebase = AnalyticsTracker(application, configManager, FirebaseAnalytics.getInstance(application), crashlyticsUnused(), null)
            // The system AlarmManager, shadowed by Robolectric, is given to the view model so the
            // test can inspect what was scheduled.
            val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Construction happens on the IO dispatcher, and runBlocking returns the view model
            // for the rest of the test.
            val viewModel = runBlocking(Dispatchers.IO) {
                // One BackInStockSynchronizer is shared by the view model and the notification
                // permission manager. Its contact key provider always answers contact.
                val backInStock = BackInStockSynchronizer(
                    retrofit.create(BackInStockApi::class.java), AppSignature(application), configManager,
                    fixture.database.getProductDao(), object : ContactKeyProvider { override val contactKey = "contact" },
                    retrofit.create(productapi.ProductApi::class.java),
                )
                ProductReminderViewModel(
                    application,
                    ProductReminderRepository(retrofit.create(productapi.ProductApi::class.java), dao),
                    backInStock,
                    alarmManager,
                    NotificationPermissionManager(
                        application, configManager, fixture.formatter, analytics, firebase,
                        MarketingCloudInboxManager(application, configManager), backInStock,
                    ),
                    fixture.formatter, analytics, firebase, NetworkStateMonitor(application), configManager,
                )
            }
            // One hour ahead: 3,600,000 ms is 60 × 60 × 1000.
            val remindAt = System.currentTimeMillis() + 3_600_000
            runBlocking(Dispatchers.IO) {
                // The reminder row exists before scheduling, with reminderTime 0, so the broadcast
                // later has a stored reminder to act on.
                dao.insertReminder(ProductReminderEntity(
                    productId = 3001, productName = "Standmixer 1000 W", productImageUrl = "",
                    availabilityDate = "", reminderTime = 0, countryCode = "de",
                ))
                // The model's reminderDate is now, but the alarm time comes from the second
                // argument, remindAt, which the assertion below expects as the trigger time.
                viewModel.scheduleAlarm(
                    ProductReminderModel(type = ProductReminderType.ALARM, productId = 3001, reminderDate = Date()),
                    Date(remindAt),
                )
            }

            // The shadow AlarmManager keeps scheduled alarms instead of firing them. !! fails the
            // test if none was set.
            val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
            assertEquals(remindAt, alarm.triggerAtTime)
            // The shadow PendingIntent exposes the Intent it was created with, so the broadcast
            // can be delivered without waiting for the alarm.
            val broadcast = shadowOf(alarm.operation).savedIntent
            assertEquals(ProductReminderReceiver::class.java.name, broadcast.component?.className)
            // The alarm's broadcast, delivered off the main thread as the receiver reads the database.
            runBlocking(Dispatchers.IO) { ProductReminderReceiver().onReceive(application, Intent(broadcast)) }

            // The shadow NotificationManager records posted notifications, and single requires
            // exactly one.
            val notifications = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
            val opened = shadowOf(notifications.single().contentIntent).savedIntent
            // The notification opens a deep link carrying product id 3001, the id of the stored
            // reminder.
            assertEquals("example-app://?appFunction=product&productId=3001", opened.dataString)
            // Handling the broadcast has deleted the reminder row.
            assertNull(runBlocking(Dispatchers.IO) { dao.getReminder(3001) })
        } }
    }

    @Test
    fun finishedOnboardingKeepsTheReminderHint() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        BackendServer.start(0).use { backend -> TranslationFixture(application, backend).use { fixture ->
            val configManager = fixture.configManager
            // Both settings are written and awaited before ReminderViewModel reads them.
            runBlocking {
                configManager.updateLocalConfig(Preference.CountryCode("de"))
                configManager.updateLocalConfig(Preference.ShowOnboarding(false))
            }
            // With onboarding off, shouldShowReminder(true) must still return true.
            assertTrue(ReminderViewModel(configManager).shouldShowReminder(true))
        } }
    }

    /** Nothing here reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // theUnsafe is private, so it is made accessible before being read statically.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // No constructor of FirebaseCrashlytics runs, so its fields are left at their default
        // values.
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
