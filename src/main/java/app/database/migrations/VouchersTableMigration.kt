/*
 * Moves the schema from version 31 to 32 by rebuilding vouchers with three added columns and a
 * renamed flag column, using rename, create, copy and drop in one transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_31_32 = object : Migration(31, 32) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // Renaming keeps the old rows available to copy from while the name vouchers is reused.
        db.execSQL("ALTER TABLE vouchers RENAME TO tmp_vouchers;")
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS vouchers (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                locale TEXT NOT NULL,
                type INTEGER NOT NULL,
                value TEXT NOT NULL,
                code TEXT NOT NULL,
                expires INTEGER NOT NULL,
                description TEXT NOT NULL,
                voucherShown INTEGER NOT NULL,
                displayType INTEGER NOT NULL,
                staticPageType TEXT NOT NULL,
                minOrderValue REAL NOT NULL
            );
            """
        )
        // infoBoxShown from the old table fills voucherShown, and every row gets constant values
        // for the three added columns, with 0 for displayType and 0.0 for minOrderValue.
        db.execSQL(
            """
            INSERT INTO vouchers(
                id,
                locale,
                type,
                value,
                code,
                expires,
                description,
                voucherShown,
                displayType,
                staticPageType,
                minOrderValue
            )
            SELECT id, locale, type, value, code, expires, description, infoBoxShown, 0, "", 0.0
            FROM tmp_vouchers;
            """
        )
        // Dropping the temporary table before COMMIT leaves only the new vouchers table.
        db.execSQL("DROP TABLE tmp_vouchers;")
        db.execSQL("COMMIT;")
    }
}
