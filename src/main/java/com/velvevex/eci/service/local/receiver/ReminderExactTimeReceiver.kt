/*
 * Re-arms every product reminder alarm when the app's permission to schedule exact alarms changes,
 * and ignores other broadcasts. setReminderAlarms builds one PendingIntent per product aimed at
 * ProductReminderReceiver. It cancels any earlier alarm on that PendingIntent and sets a new
 * wake-up alarm at the reminder time.
 */
package com.velvevex.eci.service.local.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velvevex.eci.service.local.receiver.ProductReminderReceiver.Companion.EXTRA_PRODUCT_ID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import product.reminder.ProductReminderRepository

class ReminderExactTimeReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        // This check runs before the action is inspected, so every broadcast queries the
        // repository, even one the when then ignores.
        if(reminderRepository.countAll()<= 0) return
        when(intent.action){
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                setReminderAlarms(context, reminderRepository)
            }
            else -> {}
        }

    }

    private val reminderRepository : ProductReminderRepository by inject()
}

/** Sets the alarm of each stored product reminder, exact where the app may schedule exact alarms. */
internal fun setReminderAlarms(context: Context, reminderRepository: ProductReminderRepository) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    reminderRepository.getAllReminders().forEach { reminder ->
        val reminderIntent = Intent(context, ProductReminderReceiver::class.java).putExtra(
            EXTRA_PRODUCT_ID, reminder.productId)
        // The request code is the product id's hash, so rebuilding the intent for the same product
        // matches its earlier PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val reminderPendingIntent = PendingIntent.getBroadcast(
            context,
            reminder.productId.hashCode(),
            reminderIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(reminderPendingIntent)
        // Below Android 12 exact alarms need no permission check. Otherwise, without the
        // permission, an inexact alarm is set, and the system may deliver it late.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminder.reminderTime, reminderPendingIntent)
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.reminderTime, reminderPendingIntent)
        }
    }
}
