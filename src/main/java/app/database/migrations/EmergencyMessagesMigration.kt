/*
 * Moves the schema from version 33 to 34 by creating emergency_messages, whose columns are all
 * required text except the generated integer id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // IF NOT EXISTS lets this run without error when the table is already present, but the
        // columns of an existing table are left as they are.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS emergency_messages (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            targetScreen TEXT NOT NULL,
            imageUrl TEXT NOT NULL,
            headline TEXT NOT NULL,
            messageText TEXT NOT NULL,
            primaryButtonAction TEXT NOT NULL,
            primaryButtonText TEXT NOT NULL,
            secondaryButtonAction TEXT NOT NULL,
            secondaryButtonText TEXT NOT NULL,
            closeButtonAction TEXT NOT NULL,
            infoLinkText TEXT NOT NULL,
            infoLink TEXT NOT NULL,
            emergencyTypeForTracking TEXT NOT NULL);
            """,
        )
        db.execSQL("COMMIT;")
    }
}
