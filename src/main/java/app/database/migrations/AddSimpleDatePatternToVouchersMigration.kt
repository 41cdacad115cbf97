/*
 * Room migration from version 64 to 65 that adds a simpleDatePattern text column to vouchers.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddSimpleDatePatternToVouchersMigration {
    private val MIGRATION = object : Migration(64, 65) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // Existing voucher rows all receive the fixed pattern shown as their value, which
            // keeps the NOT NULL constraint satisfied.
            db.execSQL("ALTER TABLE vouchers ADD COLUMN simpleDatePattern TEXT NOT NULL DEFAULT \"yyyy-MM-dd'T'HH:mm:ss'Z'\"")
            db.execSQL("COMMIT;")
        }
    }

    fun getMigration() = MIGRATION
}
