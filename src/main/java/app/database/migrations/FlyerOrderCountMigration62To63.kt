/*
 * Gives each flyer a nrOfOrder counter during the step from schema 62 to 63.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FlyerOrderCountMigration62To63 {
    const val MIGRATE_OLD_VERSION = 62
    const val MIGRATE_NEW_VERSION = 63

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null DEFAULT is given, so
            // every existing flyer row starts with 0.
            db.execSQL(
                """
                ALTER TABLE flyer ADD COLUMN nrOfOrder INTEGER NOT NULL DEFAULT 0
            """
            )
        }
    }
}
