/*
 * Room migration from version 66 to 67 that renames the ad session table to
 * sponsored_ad_session_id and keeps its columns and rows.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RenameCitrusAdSessionToSponsoredMigration {
    private val MIGRATION = object : Migration(66, 67) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE citrus_ad_session_id RENAME TO sponsored_ad_session_id;")
        }
    }

    fun getMigration() = MIGRATION
}
