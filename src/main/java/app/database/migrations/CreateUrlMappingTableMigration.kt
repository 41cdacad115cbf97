/*
 * Room migration from version 26 to 27 that creates url_mapping, which pairs an autoincrementing
 * id with a non-null url.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateUrlMappingTableMigration {

    private val MIGRATION = object : Migration(26, 27) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run on a database that already has the table.
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS url_mapping (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                url TEXT NOT NULL
                );
            """)
        }
    }

    fun getMigration() = MIGRATION
}
