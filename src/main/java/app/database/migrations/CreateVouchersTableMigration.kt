/*
 * Room migration from version 27 to 28 that creates the vouchers table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateVouchersTableMigration {

    private val MIGRATION = object: Migration(27, 28) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // Every column is NOT NULL with no default, so each insert must be complete;
            // simpleDatePattern is not here because the 64 to 65 step adds it later.
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS vouchers (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                locale TEXT NOT NULL,
                type INTEGER NOT NULL,
                value TEXT NOT NULL,
                code TEXT NOT NULL,
                expires INTEGER NOT NULL,
                description TEXT NOT NULL,
                infoBoxShown INTEGER NOT NULL
                );
            """)
        }
    }

    fun getMigration() = MIGRATION
}
