package de

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velvevex.eci.service.local.receiver.ProductReminderReceiver
import product.reminder.ProductReminderRepository

/**
 * What the main activity takes from Koin under this name, and the app-update receiver hands the
 * app update to: after an update, the alarm of each stored product reminder is set again.
 */
class Arrangement(private val reminderRepository: ProductReminderRepository) {

    fun onAppUpdated(context: Context?) {
        if (context == null) return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        reminderRepository.getAllReminders().forEach { reminder ->
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                reminder.productId.hashCode(),
                Intent(context, ProductReminderReceiver::class.java)
                    .putExtra(ProductReminderReceiver.EXTRA_PRODUCT_ID, reminder.productId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminder.reminderTime, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.reminderTime, pendingIntent)
            }
        }
    }
}
