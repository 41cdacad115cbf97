/*
 * Room migration from version 22 to 23 that rebuilds search_history, shopping_cart and
 * shopping_list. It renames the old tables, creates new ones under the original names, copies the
 * data and drops the renamed copies. The new shopping_list gains a NOT NULL position column that
 * is filled from the order of the old rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RebuildSearchHistoryAndCartMigration {
    private val MIGRATION = object : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // All three renames run before any CREATE, so that IF NOT EXISTS creates fresh tables
            // rather than skipping them.
            db.execSQL("ALTER TABLE search_history RENAME TO old_search_history;")
            db.execSQL("ALTER TABLE shopping_cart RENAME TO old_shopping_cart;")
            db.execSQL("ALTER TABLE shopping_list RENAME TO old_shopping_list;")

            db.execSQL("""
            CREATE TABLE IF NOT EXISTS search_history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, searchTerm TEXT);
            """)

            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_cart (productErp TEXT, countryCode TEXT, productId INTEGER, price REAL,
                deposit REAL NOT NULL, depositMultiplicator INTEGER, productName TEXT, quantity INTEGER NOT NULL,
                PRIMARY KEY(productErp, countryCode));
            """)

            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_list (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, productId INTEGER,
                productName TEXT, checked INTEGER NOT NULL, countryCode TEXT, position INTEGER NOT NULL);    
            """)

            // Search ids are not copied, so the new table assigns its own.
            db.execSQL("INSERT INTO search_history(searchTerm) " +
                "SELECT searchTerm " +
                "FROM old_search_history;")

            db.execSQL("""
            INSERT INTO shopping_cart(productErp, countryCode, productId, price, deposit, depositMultiplicator,
                productName, quantity)
            SELECT productErp, countryCode, productId, price, deposit, depositMultiplicator, productName, quantity
            FROM old_shopping_cart;
            """)

            // Each row's position is the count of old rows whose rowid is at most its own, minus
            // one, which gives a zero-based rank. Example: rowids 3, 7 and 9 give positions 0, 1
            // and 2.
            db.execSQL("""
            INSERT INTO shopping_list(id, productId, productName, checked, countryCode, position) 
            SELECT id, productId, productName, checked, countryCode, """ +
                "(SELECT COUNT(0)-1 FROM old_shopping_list oldSl1 WHERE oldSl1.rowid <= oldSl2.rowid) as 'position'" + """ 
            FROM old_shopping_list oldSl2;
            """)

            db.execSQL("DROP TABLE IF EXISTS old_search_history;")
            db.execSQL("DROP TABLE IF EXISTS old_shopping_cart;")
            db.execSQL("DROP TABLE IF EXISTS old_shopping_list;")
        }
    }
    fun getMigration() = MIGRATION
}
