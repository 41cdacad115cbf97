/*
 * Room migration from version 69 to 70 that adds the same isAvailableOnline integer flag to both
 * last_seen_products and shopping_list.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddIsAvailableOnlineToListsMigration {
    private val MIGRATION = object : Migration(69, 70) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite needs a default when it adds a NOT NULL column to a table that already has
            // rows, so every existing row in both tables starts at 0.
            db.execSQL("""
                ALTER TABLE last_seen_products 
                ADD COLUMN isAvailableOnline
                INTEGER NOT NULL
                DEFAULT 0
            """)

            db.execSQL("""
                ALTER TABLE shopping_list 
                ADD COLUMN isAvailableOnline
                INTEGER NOT NULL
                DEFAULT 0
                """)
        }
    }
    fun getMigration() = MIGRATION
}
