/*
 * Moves the schema from version 34 to 35 by adding mainErp and variant to shopping_cart, filling
 * existing rows with empty strings.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_34_35 = object : Migration(34, 35) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        db.execSQL("ALTER TABLE shopping_cart ADD COLUMN mainErp TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE shopping_cart ADD COLUMN variant TEXT NOT NULL DEFAULT ''")
        db.execSQL("COMMIT;")
    }
}
