/*
 * Room migration from version 67 to 68 that, only for FR config rows, turns CONFIG_SHOW_PRIVACY on
 * and switches three tracking flags off, all inside one explicit transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ResetPrivacyTrackingConfigMigration {
    private val MIGRATION = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("BEGIN TRANSACTION;")

            // Each UPDATE changes existing rows only, so a key that is missing for FR stays
            // missing rather than being inserted.
            database.execSQL("""
                UPDATE config
                SET value = 'true'
                WHERE countryCode == 'FR'
                AND id == 'CONFIG_SHOW_PRIVACY'
            """)

            // The flags are stored as the text true or false, which matches what the country code
            // migration writes for its tracking rows.
            database.execSQL("""
                UPDATE config
                SET value = 'false'
                WHERE countryCode == 'FR'
                AND id == 'MARKETING_CLOUD_TRACKING_ENABLED_BY_USER'
            """)

            database.execSQL("""
                UPDATE config
                SET value = 'false'
                WHERE countryCode == 'FR'
                AND id == 'ADJUST_TRACKING_ENABLED_BY_USER'
            """)

            database.execSQL("""
                UPDATE config
                SET value = 'false'
                WHERE countryCode == 'FR'
                AND id == 'GOOGLE_ANALYTICS_TRACKING_ENABLED'
            """)

            database.execSQL("COMMIT;")
        }
    }

    fun getMigration() = MIGRATION
}
