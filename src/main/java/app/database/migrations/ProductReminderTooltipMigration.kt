/*
 * Moves the schema from version 32 to 33 by reading the old tooltip flag from config and, only
 * when a non-empty value was found, rewriting its value and then its id.
 */
package app.database.migrations

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The config value "CONFIG_SHOW_PRODUCT_REMINDER_TOOLTIP" is inverted ("true" becomes "false" and anything else
 * becomes "true") and renamed to "PRODUCT_REMINDER_TOOLTIP_SHOWN".
 */
val MIGRATION_32_33 = object : Migration(32, 33) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val oldConfigValue = readTooltipValue(db)
        if (oldConfigValue.isNotEmpty()) {
            // The test is a case-insensitive substring match, so 'TRUE' also yields "false", while
            // '1' yields "true".
            val newValue = if (oldConfigValue.contains("true", ignoreCase = true)) "false" else "true"
            db.execSQL(
                "UPDATE config SET value = '$newValue' " +
                    "WHERE id = 'CONFIG_SHOW_PRODUCT_REMINDER_TOOLTIP';",
            )
            // The id is renamed after the value update, because the first UPDATE still finds the
            // row by its old id.
            db.execSQL(
                "UPDATE config SET id = 'PRODUCT_REMINDER_TOOLTIP_SHOWN' " +
                    "WHERE id = 'CONFIG_SHOW_PRODUCT_REMINDER_TOOLTIP';",
            )
        }
    }

    // Returns the first row's value, or an empty string when there is no row, the value is null or
    // the query throws SQLiteException; an empty result makes migrate skip both updates.
    fun readTooltipValue(db: SupportSQLiteDatabase): String {
        var oldConfigValue = ""
        try {
            db.query("SELECT value FROM config WHERE id IS 'CONFIG_SHOW_PRODUCT_REMINDER_TOOLTIP';")?.use {
                if (it.count > 0) {
                    it.moveToFirst()
                    oldConfigValue = it.getString(0).orEmpty()
                }
            }
        } catch (e: SQLiteException) {
            // ignore and use empty if request failed
        }
        return oldConfigValue
    }
}
