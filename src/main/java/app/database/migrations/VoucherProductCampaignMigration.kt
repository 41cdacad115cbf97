/*
 * Moves the schema from version 39 to 40 by adding productId and campaignId to vouchers, with
 * existing vouchers getting empty strings for both.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_39_40 = object : Migration(39, 40) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        db.execSQL("ALTER TABLE vouchers ADD COLUMN productId TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE vouchers ADD COLUMN campaignId TEXT NOT NULL DEFAULT ''")
        db.execSQL("COMMIT;")
    }
}
