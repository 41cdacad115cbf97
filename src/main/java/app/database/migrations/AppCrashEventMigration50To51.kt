/*
 * Moves crash event rows from hockey_app_crash_event into a new app_crash_event table during the
 * step from schema 50 to 51. The copy runs before the drop, so no rows are lost on the way.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppCrashEventMigration50To51 {
    const val MIGRATE_OLD_VERSION = 50
    const val MIGRATE_NEW_VERSION = 51

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create, copy and drop are all grouped inside this transaction and become permanent
            // together at COMMIT.
            db.execSQL("BEGIN TRANSACTION;")

            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS app_crash_event (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                analyticsEvent TEXT NOT NULL,
                date TEXT NOT NULL
            );
            """
            )

            // Only analyticsEvent and date are copied, so AUTOINCREMENT gives each copied row a
            // new id.
            db.execSQL(
                """
              INSERT INTO app_crash_event(analyticsEvent, date)
                SELECT analyticsEvent, date
                FROM hockey_app_crash_event;
                """
            )

            db.execSQL("DROP TABLE hockey_app_crash_event;")
            db.execSQL("COMMIT;")
        }
    }
}
