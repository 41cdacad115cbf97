/*
 * Room migration from version 21 to 22 that builds the new shopping_list from the older
 * shopping_list_products table, drops a set of older tables, and creates empty config,
 * search_history and shopping_cart tables for the later steps. The existing shopping_list is
 * renamed aside first and then dropped with the rest, so its own rows are not carried over.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RebuildShoppingListMigration {
    private val MIGRATION = object : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE shopping_list RENAME TO old_shopping_list;")

            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_list (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                productId INTEGER,
                productName TEXT,
                checked INTEGER,
                countryCode TEXT
            );
            """)

            // The insert merges two sources. The shop_item rows are grouped by PRODUCT_ID, and
            // each group's name gets the summed QUANTITY appended. The shopping_list_item rows
            // stay one per row, and those with IS_SUGGEST 0 get the marker prefix. A PRODUCT_ID of
            // 0 or NULL becomes -1, and a NULL CHECKED becomes 0. When the quantity is null, the
            // concatenation is null and IFNULL falls back to the bare name. Example: two shop_item
            // rows named Milk for product 5, with quantities 1 and 2, become one row named Milk,
            // 3.
            db.execSQL("INSERT INTO shopping_list(" +
                "productId, productName, checked, countryCode) " +
                "SELECT " +
                "  IFNULL(NULLIF(PRODUCT_ID, 0), -1) as productId, " +
                "  IFNULL(PRODUCT_NAME || ', ' || SUM(QUANTITY), PRODUCT_NAME) as productName, " +
                "  IFNULL(CHECKED, 0) as checked, " +
                "  COUNTRY_CODE as countryCode " +
                "FROM shopping_list_products slp " +
                "WHERE TYPE = 'shop_item' " +
                "GROUP BY PRODUCT_ID " +
                "UNION ALL " +
                "SELECT " +
                "  IFNULL(NULLIF(PRODUCT_ID, 0), -1) as productId, " +
                "  CASE IS_SUGGEST " +
                "WHEN 0 " +
                "    THEN IFNULL('\$%translate_me%\$' || PRODUCT_NAME || ', ' || QUANTITY, '\$%translate_me%\$' || PRODUCT_NAME) " +
                "    ELSE IFNULL(PRODUCT_NAME || ', ' || QUANTITY, PRODUCT_NAME) " +
                "  END as productName," +
                "  IFNULL(CHECKED, 0) as checked, " +
                "  COUNTRY_CODE as countryCode " +
                "FROM shopping_list_products slp " +
                "WHERE TYPE = 'shopping_list_item' " +
                "ORDER BY productName;");

            db.execSQL("DROP TABLE IF EXISTS client_notifications; ")
            db.execSQL("DROP TABLE IF EXISTS flyer_infos; ")
            db.execSQL("DROP TABLE IF EXISTS local_notifications; ")
            db.execSQL("DROP TABLE IF EXISTS product_notifications; ")
            db.execSQL("DROP TABLE IF EXISTS shopping_cart; ")
            db.execSQL("DROP TABLE IF EXISTS old_shopping_list; ")
            db.execSQL("DROP TABLE IF EXISTS shopping_list_item_labels;")
            db.execSQL("DROP TABLE IF EXISTS shopping_list_name_history;")
            db.execSQL("DROP TABLE IF EXISTS shopping_list_popular_items;")
            db.execSQL("DROP TABLE IF EXISTS shopping_list_products; ")
            db.execSQL("DROP TABLE IF EXISTS shopping_list_suggest_items; ")

            // These tables are created empty here, and the next migrations rename and rebuild
            // them.
            db.execSQL("CREATE TABLE IF NOT EXISTS config (id TEXT, value TEXT, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE IF NOT EXISTS search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, searchTerm TEXT)")
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_cart (
                productErp TEXT,
                countryCode TEXT,
                productId INTEGER,
                price REAL,
                deposit REAL,
                depositMultiplicator INTEGER,
                productName TEXT,
                quantity INTEGER,
                PRIMARY KEY(productErp, countryCode)
            )
            """)
        }
    }
    fun getMigration() = MIGRATION
}
