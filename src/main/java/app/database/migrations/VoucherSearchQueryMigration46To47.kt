/*
 * Adds a searchQuery column to vouchers during the step from schema 46 to 47.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object VoucherSearchQueryMigration46To47 {
    const val MIGRATE_OLD_VERSION = 46
    const val MIGRATE_NEW_VERSION = 47

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // The empty-string default fills existing voucher rows, as SQLite requires for a NOT
            // NULL column added with ADD COLUMN.
            db.execSQL("ALTER TABLE vouchers ADD COLUMN searchQuery TEXT NOT NULL DEFAULT ''")
            db.execSQL("COMMIT;")
        }
    }
}
