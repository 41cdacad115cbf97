/*
 * Moves the schema from version 35 to 36; every existing cart gets supportsDirectJumpToCheckout
 * set to 1 through the column default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_35_36 = object : Migration(35, 36) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        db.execSQL("ALTER TABLE shopping_cart ADD COLUMN supportsDirectJumpToCheckout INTEGER NOT NULL DEFAULT 1")
        db.execSQL("COMMIT;")
    }
}
