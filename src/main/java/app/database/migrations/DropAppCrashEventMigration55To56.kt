/*
 * Removes the app_crash_event table and its rows during the step from schema 55 to 56. IF EXISTS
 * lets the step pass even when the table is absent.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DropAppCrashEventMigration55To56 {
    const val MIGRATE_OLD_VERSION = 55
    const val MIGRATE_NEW_VERSION = 56

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS app_crash_event;")
        }
    }
}
