/*
 * Handles the alarm for one product reminder. It reads the product id from the intent and loads
 * the stored reminder. It shows a translated notification only when the reminder's country code
 * equals the configured one, and then deletes the reminder. The alarms that deliver this broadcast
 * come from setReminderAlarms, which puts the id under EXTRA_PRODUCT_ID.
 */
package com.velvevex.eci.service.local.receiver

import app.abtest.Preference
import app.config.ConfigManager
import app.dao.ProductReminderDao
import app.resources.ResourceIdsSecond
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.translation.TranslationFormatter
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProductReminderReceiver : BroadcastReceiver(), KoinComponent{

    private val reminderStore : ProductReminderDao by inject()

    private val translationFormatter: TranslationFormatter by inject()

    private val configManager : ConfigManager by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // A missing extra yields id 0. If no reminder is stored for that id, the receiver returns
        // without notifying or deleting.
        val productId = intent.extras?.getLong(EXTRA_PRODUCT_ID)?:0L
        val reminder = reminderStore.getReminder(productId)?:return

        runBlocking {

            val currentCountryCode = configManager.getConfig(Preference.CountryCode())
            if(reminder.countryCode == currentCountryCode){
                val title = translationFormatter.getTranslatedString(ResourceIdsSecond.reminderNotificationTitle)
                val msg = translationFormatter.getTranslatedString(ResourceIdsSecond.reminderNotificationMessage,reminder.productName)
                val deeplink = "?appFunction=product&productId="+productId
                val deleteID = reminder.productId.toString()
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                showReminderNotification(manager,context, title,msg,deeplink,deleteID)
            }

            // Deletion runs whether or not the country matched, so a reminder saved under another
            // country is dropped unseen.
            reminderStore.deleteReminder(reminder)
        }

    }

    companion object {
        const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
    }
}
