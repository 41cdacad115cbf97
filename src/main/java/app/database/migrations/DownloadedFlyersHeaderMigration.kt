/*
 * Moves the schema from version 36 to 37 by adding two required text columns to downloaded_flyers
 * within one explicit transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_36_37 = object : Migration(36, 37) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // The empty-string default fills every existing row, which a NOT NULL column added to a
        // populated table needs.
        db.execSQL("ALTER TABLE downloaded_flyers ADD COLUMN headerTitle TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE downloaded_flyers ADD COLUMN headerSubtitle TEXT NOT NULL DEFAULT ''")
        db.execSQL("COMMIT;")
    }
}
