/*
 * Room migration from version 24 to 25 that rebuilds config, search_history and shopping_list in
 * the same order of rename, create, copy and drop. It also creates downloaded_flyers, which has no
 * older table to copy from.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RebuildConfigSearchHistoryAndListMigration {
    private val MIGRATION = object : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Backup
            db.execSQL("ALTER TABLE config RENAME TO old_config;")
            db.execSQL("ALTER TABLE search_history RENAME TO old_search_history;")
            db.execSQL("ALTER TABLE shopping_list RENAME TO old_shopping_list;")

            // Create
            db.execSQL("CREATE TABLE IF NOT EXISTS config (id TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(id))")
            // searchTerm becomes NOT NULL here, so a null term in old_search_history makes the
            // copy below fail.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS search_history (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                searchTerm TEXT NOT NULL
            );
            """)
            // label and imageUrl are new nullable columns, so copied rows hold NULL in them; the
            // old checked column is copied into isChecked.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS shopping_list (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                productId INTEGER, productName TEXT,
                isChecked INTEGER NOT NULL,
                countryCode TEXT,
                position INTEGER NOT NULL,
                label TEXT,
                imageUrl TEXT
            );
            """)
            // downloaded_flyers only gets its schema here, and the 25 to 26 step later reshapes
            // its filePath into fileName.
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS downloaded_flyers (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                title TEXT NOT NULL, imageUrl TEXT NOT NULL,
                pdfUrl TEXT NOT NULL, fileSize INTEGER NOT NULL,
                filePath TEXT NOT NULL, countryCode TEXT NOT NULL,
                positionInAdapter INTEGER NOT NULL
            );
            """)

            // Insert
            db.execSQL("INSERT INTO config(id, value) " +
                "SELECT id, value FROM old_config;")
            // Only searchTerm is copied, so the new table assigns new ids instead of keeping the
            // old ones.
            db.execSQL("INSERT INTO search_history(searchTerm) " +
                "SELECT searchTerm FROM old_search_history;")
            // Unlike search history, list ids and positions are copied unchanged.
            db.execSQL("""
            INSERT INTO shopping_list(id, productId, productName, isChecked, countryCode, position)
            SELECT id, productId, productName, checked, countryCode, position 
            FROM old_shopping_list;
            """)

            // Clean up
            db.execSQL("DROP TABLE IF EXISTS old_config;")
            db.execSQL("DROP TABLE IF EXISTS old_search_history;")
            db.execSQL("DROP TABLE IF EXISTS old_shopping_list;")
        }
    }
    fun getMigration() = MIGRATION
}
