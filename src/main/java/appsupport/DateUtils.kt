package appsupport

import android.annotation.SuppressLint
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new instance is built on each call because SimpleDateFormat is not thread-safe and must not be
 * shared.
 */
@SuppressLint("SimpleDateFormat")
fun createDateFormat() =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

/**
 * Parses a date in yyyy-MM-dd format into a Date object, or returns null if it can't be parsed.
 */
fun parseDate(dateInStringFormat: String): Date? {
    return try {
        createDateFormat().parse(dateInStringFormat)
    } catch (e: ParseException) {
        // The failure is reported and the method returns null instead of throwing.
        Logger.reportException(e)
        null
    }
}
