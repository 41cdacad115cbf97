/*
 * Room migration from version 63 to 64 that creates the ad session table, keyed by uid.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CreateCitrusAdSessionTableMigration {

    private val MIGRATION = object : Migration(63, 64) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // expiry_date is text holding a timestamp string, and rows inserted without one get
            // the epoch start as their expiry.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS citrus_ad_session_id (
                        uid TEXT PRIMARY KEY NOT NULL,
                        expiry_date TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'
                );
            """)
        }
    }

    fun getMigration() = MIGRATION
}
