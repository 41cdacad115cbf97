package com.velvevex.eci.service.local.receiver

import Ai.ServiceLocator
import Ai.inject
import Bb.ConfigManager
import Cb.Preference
import Jb.ProductReminderDao
import S6.ResourceIds
import W7.showReminderNotification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.translation.TranslationFormatter
import kotlinx.coroutines.runBlocking

class ProductReminderReceiver : BroadcastReceiver(), ServiceLocator{

    private val reminderStore : ProductReminderDao by inject()

    private val resourceProvider: TranslationFormatter by inject()

    private val productUseCase : ConfigManager by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val productId = intent.extras?.getLong(EXTRA_PRODUCT_ID)?:0L
        val reminder = reminderStore.getReminder(productId)?:return

        runBlocking {

            val currentCountryCode = productUseCase.getConfig(Preference.CountryCode())
            if(reminder.countryCode == currentCountryCode){
                val title = resourceProvider.getTranslatedString(ResourceIds.reminderNotificationTitle)
                val msg = resourceProvider.getTranslatedString(ResourceIds.reminderNotificationMessage,reminder.productName)
                val deeplink = "?appFunction=product&productId="+productId
                val deleteID = reminder.productId.toString()
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                showReminderNotification(manager,context, title,msg,deeplink,deleteID)
            }

            reminderStore.deleteReminder(reminder)
        }

    }

    companion object {
        const val EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID"
    }
}
