/*
 * Room migration that goes straight from version 19 to 21, creating shopping_list_item_labels with
 * the IDENTIFIER column already present, the column that the 20 to 21 step adds separately.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateShoppingListItemLabelsMigration {
    private val MIGRATION = object : Migration(19, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("""
            CREATE TABLE shopping_list_item_labels (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                PRODUCT_ID INTEGER NOT NULL,
                TITLE VARCHAR,
                CAMPAIGN_TYPE VARCHAR,
                IDENTIFIER VARCHAR
            )
            """)
        }
    }
    fun getMigration() = MIGRATION
}
