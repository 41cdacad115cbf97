/*
 * A single test stores a product reminder through the DAO and sends the package-replaced broadcast
 * to the app's own package. It then idles the main looper so the receiver runs, and reads back the
 * next alarm scheduled in Robolectric's AlarmManager. The alarm must fire at the stored reminder
 * time and carry the product id.
 */
package com.velvevex.eci.service.local.receiver

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dao.ProductReminderDao
import app.model.ProductReminderEntity
import com.velvevex.mobile.app.RobolectricMobileApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The app-update broadcast, as the manifest delivers it, sets the alarm of a stored product reminder again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class LocalAppUpdateReceiverTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun appUpdateSetsTheStoredRemindersAlarmAgain() {
        val application = ApplicationProvider.getApplicationContext<RobolectricMobileApplication>()
        BackendServer.start(8765).use {
            // 3,600,000 ms puts the reminder one hour after now.
            val remindAt = System.currentTimeMillis() + 3_600_000
            GlobalContext.get().get<ProductReminderDao>().insertReminder(ProductReminderEntity(
                productId = 3001, productName = "Standmixer 1000 W", productImageUrl = "",
                availabilityDate = "", reminderTime = remindAt, countryCode = "de",
            ))

            // setPackage limits the broadcast to this app's receivers.
            application.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(application.packageName))
            shadowOf(Looper.getMainLooper()).idle()

            // !! fails the test if the broadcast scheduled no alarm.
            val alarm = shadowOf(application.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
            assertEquals(remindAt, alarm.triggerAtTime)
            // A default of 0 means a missing extra would fail this check instead of passing it.
            assertEquals(3001L, shadowOf(alarm.operation).savedIntent.getLongExtra(ProductReminderReceiver.EXTRA_PRODUCT_ID, 0))
        }
    }
}
