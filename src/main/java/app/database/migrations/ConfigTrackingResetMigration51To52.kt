/*
 * Sets four tracking-related config entries to the text 'false' during the step from schema 51 to
 * 52.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ConfigTrackingResetMigration51To52 {
    const val MIGRATE_OLD_VERSION = 51
    const val MIGRATE_NEW_VERSION = 52

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")

            // The value is stored as the string 'false', not as a number. An id in the list that
            // has no row simply matches nothing, and all other config rows keep their value.
            db.execSQL(
                """
            UPDATE config
            SET value = 'false'
            WHERE id IN (
                'ACCENGAGE_TRACKING_ENABLED_BY_USER',
                'GOOGLE_ANALYTICS_TRACKING_ENABLED',
                'ADJUST_TRACKING_ENABLED_BY_USER',
                'ACCENGAGE_PERSONALIZATION_ENABLED_BY_USER'
            );
            """
            )

            db.execSQL("COMMIT;")
        }
    }
}
