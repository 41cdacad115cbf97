/*
 * Adds the empty location_search_history table during the step from schema 59 to 60.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object LocationSearchHistoryMigration59To60 {
    const val MIGRATE_OLD_VERSION = 59
    const val MIGRATE_NEW_VERSION = 60

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Coordinates are stored as REAL and timestamp as INTEGER. Only id is indexed, as the
            // primary key, so searches by countryCode or time scan the whole table.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS location_search_history (
                    id INTEGER PRIMARY KEY NOT NULL,
                    countryCode TEXT NOT NULL,
                    searchQuery TEXT NOT NULL,
                    latitude REAL NOT NULL,
                    longitude REAL NOT NULL,
                    timestamp INTEGER NOT NULL
                );
            """
            )
        }
    }
}
