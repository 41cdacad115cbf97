/*
 * Adds the isPriceVisible flag to shopping_list during the step from schema 58 to 59.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShoppingListPriceVisibleMigration58To59 {
    const val MIGRATE_OLD_VERSION = 58
    const val MIGRATE_NEW_VERSION = 59

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // The default is 1, so existing rows count as having a visible price. This differs
            // from isPurchasable, whose default is 0.
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN isPriceVisible INTEGER NOT NULL DEFAULT 1")
            db.execSQL("COMMIT;")
        }
    }
}
