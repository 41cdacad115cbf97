/*
 * Context helpers for reading resources with fallbacks, checking permissions, package and
 * notification state, and asking the user for a date and then a time. The picker flow is a chain
 * of callbacks: showDateAndTimeDialog opens a date dialog, onDatePicked opens a time dialog, and
 * onTimePicked builds the final Date and hands it to the caller's result callback. The callback
 * only runs if the user confirms both dialogs.
 */
package app.device

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import logging.Logger
import resources.Bools
import resources.DefaultSizes
import java.util.Calendar
import java.util.Date

/**
 * A missing resource is logged and yields 0f instead of throwing, so callers cannot tell a missing
 * dimension from a real zero.
 */
fun Context.getDimensionOrZero(id: Int) = try {
    resources.getDimension(id)
} catch (e: Resources.NotFoundException) {
    Logger.instance.logException(e)
    0f
}

fun Context.getDisplayMetrics(): DisplayMetrics {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val displayMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(displayMetrics)

    return displayMetrics
}

fun Context.getTypedValue(id: Int) = TypedValue().apply {
    resources.getValue(id, this, true)
}

fun Context.hasPermission(permissionName: String) =
    ContextCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED

/**
 * From API 30 the check is all-files access granted through system settings, not runtime
 * permissions. Below that, both the read and the write permission must be granted.
 */
fun Context.hasStoragePermission(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    Environment.isExternalStorageManager()
} else {
    hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * An uninstalled package is logged and reported as false, the same result as a disabled one.
 */
fun Context.isPackageEnabled(packageName: String): Boolean = try {
    val enabled = packageManager.getApplicationInfo(packageName, 0).enabled
    // An installed package counts only when its enabled flag is set
    enabled
} catch (e: PackageManager.NameNotFoundException) {
    Logger.instance.logException(e)
    false
}

fun Context.areNotificationsEnabled() = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun Context.isTablet() = resources.getBoolean(Bools.tablet)

fun Context.showDateAndTimeDialog(startDate: Date, result: (Date) -> Unit) {
    val calendar = Calendar.getInstance().apply {
        time = startDate
    }
    val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        onDatePicked(calendar, result, year, month, day)
    }

    val datePicker = DatePickerDialog(
        this,
        DefaultSizes.DATE_TIME_PICKER_THEME,
        onDateSetListener,
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH]
    )

    // The earliest selectable day is the current moment, so past days are blocked even if
    // startDate lies in the past.
    datePicker.datePicker.minDate = Calendar.getInstance().timeInMillis
    datePicker.show()
}

private fun Context.onDatePicked(calendar: Calendar, result: (Date) -> Unit, year: Int, month: Int, day: Int) {
    // Starts from the current time and replaces only the date fields. Hour and minute are
    // overwritten later, but seconds and milliseconds stay from when the date was picked.
    val c = Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, day)
    }
    // The time fields start from startDate's calendar, not from c. The final true gives a 24-hour
    // view.
    val timePickerDialog = TimePickerDialog(
        this,
        DefaultSizes.DATE_TIME_PICKER_THEME,
        { _, hourOfDay, minute -> onTimePicked(c, result, hourOfDay, minute) },
        calendar[Calendar.HOUR_OF_DAY],
        calendar[Calendar.MINUTE],
        true
    )
    timePickerDialog.show()
}

private fun onTimePicked(calendar: Calendar, result: (Date) -> Unit, hourOfDay: Int, minute: Int) {
    // Changes c in place and returns its Date, so the picked date and time end up combined in one
    // value.
    val chosenDate = calendar.apply {
        set(Calendar.HOUR_OF_DAY, hourOfDay)
        set(Calendar.MINUTE, minute)
    }.time
    result(chosenDate)
}
