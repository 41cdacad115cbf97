/*
 * Rebuilds shopping_cart with a new definition during the step from schema 45 to 46. It renames
 * the old table, creates the new one, copies the rows across with null fallbacks and then drops
 * the old copy. All four steps run in one transaction, so a failed copy leaves no half-built cart.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShoppingCartMigration45To46 {
    const val MIGRATE_OLD_VERSION = 45
    const val MIGRATE_NEW_VERSION = 46

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // The rename keeps the old rows available under tmp_shopping_cart while a new table
            // takes the shopping_cart name.
            db.execSQL("ALTER TABLE shopping_cart RENAME TO tmp_shopping_cart;")
            // Each product can appear once per country, keyed on (productErp, countryCode).
            // depositMultiplicator is the only column that may be NULL.
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS shopping_cart (
                productErp TEXT NOT NULL,
                countryCode TEXT NOT NULL,
                productId INTEGER NOT NULL,
                price REAL NOT NULL,
                deposit REAL NOT NULL,
                depositMultiplicator INTEGER,
                productName TEXT NOT NULL,
                quantity INTEGER NOT NULL,
                mainErp TEXT NOT NULL,
                variant TEXT NOT NULL,
                supportsDirectJumpToCheckout INTEGER NOT NULL,
                PRIMARY KEY(productErp, countryCode)
            );
            """
            )
            // ifnull fills in productId, price and productName. For example, an old row with
            // productName NULL and price NULL arrives as '' and 0. A NULL in any other NOT NULL
            // column, or a repeated (productErp, countryCode) pair, makes this insert fail.
            db.execSQL(
                """
            INSERT INTO shopping_cart(
                productErp,
                countryCode,
                productId,
                price,
                deposit,
                depositMultiplicator,
                productName,
                quantity,
                mainErp,
                variant,
                supportsDirectJumpToCheckout
            )
            SELECT 
                productErp,
                countryCode,
                ifnull(productId, 0),
                ifnull(price, 0),
                deposit,
                depositMultiplicator,
                ifnull(productName, ''),
                quantity,
                mainErp,
                variant,
                supportsDirectJumpToCheckout
            FROM tmp_shopping_cart;
            """
            )
            // The drop comes only after the copy has read every row.
            db.execSQL("DROP TABLE tmp_shopping_cart;")
            db.execSQL("COMMIT;")
        }
    }
}
