package de

import android.content.Context
import com.velvevex.eci.service.local.receiver.setReminderAlarms
import product.reminder.ProductReminderRepository

/**
 * What the main activity takes from Koin under this name, and the app-update receiver hands the
 * app update to: after an update, the alarm of each stored product reminder is set again.
 */
class Arrangement(private val reminderRepository: ProductReminderRepository) {

    fun onAppUpdated(context: Context?) {
        if (context == null) return
        setReminderAlarms(context, reminderRepository)
    }
}
