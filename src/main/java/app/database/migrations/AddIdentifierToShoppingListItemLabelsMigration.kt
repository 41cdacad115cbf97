/*
 * Room migration from version 20 to 21 that adds an IDENTIFIER column to
 * shopping_list_item_labels; existing rows hold NULL there because no default is given.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddIdentifierToShoppingListItemLabelsMigration {
    private val MIGRATION = object : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE shopping_list_item_labels ADD COLUMN IDENTIFIER")
        }
    }
    fun getMigration() = MIGRATION
}
