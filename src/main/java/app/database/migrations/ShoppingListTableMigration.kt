/*
 * Moves the schema from version 38 to 39 by rebuilding shopping_list with every column NOT NULL,
 * through a rename, create, copy and drop sequence inside one transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_38_39 = object : Migration(38, 39) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.apply {
            execSQL("BEGIN TRANSACTION;")
            // Renaming first frees the name for the new definition while keeping the old rows to
            // copy from.
            execSQL("ALTER TABLE shopping_list RENAME TO tmp_shopping_list;")
            execSQL(
                """
            CREATE TABLE IF NOT EXISTS shopping_list (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, productId INTEGER NOT NULL, productName TEXT NOT NULL,
                isChecked INTEGER NOT NULL, countryCode TEXT NOT NULL, position INTEGER NOT NULL, 
                imageUrl TEXT NOT NULL, label TEXT NOT NULL, shareUrl TEXT NOT NULL
            )
            """
            )
            // ifnull replaces nulls with placeholders, so a row without a productId gets -1 and
            // missing text columns get an empty string; isChecked, position and shareUrl are
            // copied unchanged.
            execSQL(
                """
            INSERT INTO shopping_list(
                id, productId, productName, isChecked, countryCode, position, imageUrl, label, shareUrl
            )
            SELECT id, ifnull(productId, -1), ifnull(productName, ''), isChecked, ifnull(countryCode, ''), position,
                ifnull(imageUrl, ''), ifnull(label, ''), shareUrl
            FROM tmp_shopping_list;
            """
            )
            // The old table is dropped only after the copy and before COMMIT.
            execSQL("DROP TABLE tmp_shopping_list;")
            execSQL("COMMIT;")
        }
    }
}
