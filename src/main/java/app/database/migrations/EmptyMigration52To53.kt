/*
 * Moves the schema from 52 to 53 without running any SQL, so every table and row stays exactly as
 * it was.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object EmptyMigration52To53 {
    const val MIGRATE_OLD_VERSION = 52
    const val MIGRATE_NEW_VERSION = 53

    // Intentionally empty: only raises the schema version
    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
        }
    }
}
