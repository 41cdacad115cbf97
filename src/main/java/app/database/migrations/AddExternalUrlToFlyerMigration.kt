/*
 * Room migration from version 68 to 69 that adds a non-null externalUrl text column to flyer; the
 * column default lets existing rows satisfy NOT NULL.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddExternalUrlToFlyerMigration {
    private val MIGRATION = object : Migration(68, 69) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            db.execSQL("ALTER TABLE flyer ADD COLUMN externalUrl TEXT NOT NULL DEFAULT ''")
            db.execSQL("COMMIT;")
        }
    }

    fun getMigration() = MIGRATION
}
