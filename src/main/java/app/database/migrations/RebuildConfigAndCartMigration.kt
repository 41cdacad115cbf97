/*
 * Room migration from version 23 to 24 that rebuilds config and shopping_cart with new
 * constraints. It renames each old table, creates the new shape, copies the rows across and drops
 * the renamed copies. The renames must come first because the new tables reuse the original names,
 * and CREATE IF NOT EXISTS would otherwise skip creation and leave the old tables as they were.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RebuildConfigAndCartMigration {
    private val MIGRATION = object : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE config RENAME TO old_config;")
            db.execSQL("ALTER TABLE shopping_cart RENAME TO old_shopping_cart;")

            db.execSQL("CREATE TABLE IF NOT EXISTS config (id TEXT NOT NULL, value TEXT, PRIMARY KEY(id))")

            // productErp and countryCode are now NOT NULL, so an old cart row with a null in
            // either column makes the copy below fail and aborts the migration.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_cart (
                productErp TEXT NOT NULL,
                countryCode TEXT NOT NULL,
                productId INTEGER,
                price REAL,
                deposit REAL NOT NULL,
                depositMultiplicator INTEGER,
                productName TEXT,
                quantity INTEGER NOT NULL,
                PRIMARY KEY(productErp, countryCode)
            );
            """)

            db.execSQL("INSERT INTO config(id, value) " +
                "SELECT id, value FROM old_config;")

            db.execSQL("""
            INSERT INTO shopping_cart(
                productErp,
                countryCode,
                productId,
                price,
                deposit,
                depositMultiplicator,
                productName,
                quantity
            ) 
            SELECT productErp, countryCode, productId, price, deposit, depositMultiplicator, productName, quantity
            FROM old_shopping_cart;
            """)

            db.execSQL("DROP TABLE IF EXISTS old_config;")
            db.execSQL("DROP TABLE IF EXISTS old_shopping_cart;")
        }
    }
    fun getMigration() = MIGRATION
}
