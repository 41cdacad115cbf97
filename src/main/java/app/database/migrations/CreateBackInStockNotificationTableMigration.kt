/*
 * Room migration from version 65 to 66 that creates back_in_stock_notification, with one row per
 * entry holding display fields, an erpNumber and a countryCode.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateBackInStockNotificationTableMigration {
    private val MIGRATION = object : Migration(65, 66) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps the statement from failing when the table is already present;
            // creationDate is a NOT NULL INTEGER with no default, so every insert must supply it.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS back_in_stock_notification (
                        id INTEGER PRIMARY KEY NOT NULL,
                        countryCode TEXT NOT NULL,
                        erpNumber TEXT NOT NULL,
                        imageUrl TEXT NOT NULL,
                        title TEXT NOT NULL,
                        subtitle TEXT NOT NULL,
                        creationDate INTEGER NOT NULL
                );
            """)
        }
    }

    fun getMigration() = MIGRATION
}
