/*
 * Sets RESET_PRIVACY_AFTER_UPDATE to 'true' for the 'SK' and 'PL' config rows during the step from
 * schema 56 to 57.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object PrivacyResetMigration56To57 {
    const val MIGRATE_OLD_VERSION = 56
    const val MIGRATE_NEW_VERSION = 57

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // Rows for any other country keep their current value. If a listed country has no such
            // row, nothing is inserted.
            db.execSQL(
                """
            UPDATE config
            SET value = 'true'
            WHERE countryCode IN (
                'SK',
                'PL'
            )
            AND id == 'RESET_PRIVACY_AFTER_UPDATE';
            """
            )
            db.execSQL("COMMIT;")
        }
    }
}
