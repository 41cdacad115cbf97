/*
 * Moves the schema from version 41 to 42 by rebuilding vouchers with a new isActive column and
 * with expires now allowed to be null.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_41_42 = object : Migration(41, 42) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // SQLite's ALTER TABLE cannot change a column's constraints, so the table is renamed,
        // created again and refilled.
        db.execSQL("ALTER TABLE vouchers RENAME TO tmp_vouchers;")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS vouchers (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, locale TEXT NOT NULL, type INTEGER NOT NULL,
                value TEXT NOT NULL, code TEXT NOT NULL, expires INTEGER, description TEXT NOT NULL,
                voucherShown INTEGER NOT NULL, displayType INTEGER NOT NULL, staticPageType TEXT NOT NULL,
                minOrderValue REAL NOT NULL, campaignId TEXT NOT NULL, productId TEXT NOT NULL, 
                isActive INTEGER NOT NULL
            );
            """
        )
        // Every copied voucher is marked active with the literal 1, and all other columns, ids
        // included, keep their old values.
        db.execSQL(
            """
            INSERT INTO vouchers(id, locale, type, value, code, expires, description, voucherShown, displayType,
                staticPageType, minOrderValue, campaignId, productId, isActive
            )
            SELECT id, locale, type, value, code, expires, description, voucherShown, displayType, staticPageType,
                minOrderValue, campaignId, productId, 1
            FROM tmp_vouchers;
            """
        )
        // The old table is dropped only after the copy, inside the same transaction.
        db.execSQL("DROP TABLE tmp_vouchers;")
        db.execSQL("COMMIT;")
    }
}
