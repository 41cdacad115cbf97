/*
 * Adds four price-related columns to shopping_list during the step from schema 57 to 58.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShoppingListPriceColumnsMigration57To58 {
    const val MIGRATE_OLD_VERSION = 57
    const val MIGRATE_NEW_VERSION = 58

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // Each NOT NULL column added with ADD COLUMN needs a default. Existing rows therefore
            // get empty price texts, a price of 0.0 and isPurchasable 0, which reads as not
            // purchasable.
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN basePriceText TEXT NOT NULL DEFAULT '' ")
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN priceText TEXT NOT NULL DEFAULT '' ")
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN price REAL NOT NULL DEFAULT 0.0")
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN isPurchasable INTEGER NOT NULL DEFAULT 0")
            db.execSQL("COMMIT;")
        }
    }
}
