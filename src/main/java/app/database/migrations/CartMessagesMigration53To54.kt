/*
 * Adds the empty cart_messages table during the step from schema 53 to 54.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CartMessagesMigration53To54 {
    const val MIGRATE_OLD_VERSION = 53
    const val MIGRATE_NEW_VERSION = 54

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps the step from failing when the table is already there; id has no
            // AUTOINCREMENT, so an insert without an id takes SQLite's next rowid.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS cart_messages (
                id INTEGER PRIMARY KEY NOT NULL,
                message TEXT NOT NULL,
                countryCode TEXT NOT NULL,
                type INTEGER NOT NULL
                );
            """
            )
        }
    }
}
