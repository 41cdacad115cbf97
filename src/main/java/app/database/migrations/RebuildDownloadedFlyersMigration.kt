/*
 * Room migration from version 25 to 26 that replaces the filePath column of downloaded_flyers with
 * fileName, reducing each stored path to its last segment. Before copying rows into the new table,
 * it also rewrites the DE pdf links from http to https.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object RebuildDownloadedFlyersMigration {
    private val MIGRATION = object : Migration(25, 26) {
        // The path fix runs in SQLite alone: REPLACE(filePath, '/', '') yields the characters
        // other than slashes, RTRIM strips those from the end of filePath back to the last slash,
        // and replacing that prefix with nothing leaves the name. Example: /data/flyers/a.pdf
        // gives the prefix /data/flyers/ and the result a.pdf.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Backup old table
            db.execSQL("ALTER TABLE downloaded_flyers RENAME TO old_downloaded_flyers;")

            // Create new table
            db.execSQL("""
            CREATE TABLE IF NOT EXISTS downloaded_flyers (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                title TEXT NOT NULL,
                imageUrl TEXT NOT NULL,
                pdfUrl TEXT NOT NULL,
                fileSize INTEGER NOT NULL,
                fileName TEXT NOT NULL,
                countryCode TEXT NOT NULL,
                positionInAdapter INTEGER NOT NULL
            );
            """)

            // Fix up old_downloaded_flyers first
            // --> remove unneeded path
            db.execSQL("""
            UPDATE old_downloaded_flyers
            SET filePath = REPLACE(filePath, RTRIM(filePath, REPLACE(filePath, '/', '')), '');
            """)
            // --> replace http with https in pdf urls
            db.execSQL("""
            UPDATE old_downloaded_flyers
            SET pdfUrl = REPLACE(pdfUrl, 'http://', 'https://')
            WHERE countryCode == 'DE'
            """)

            // Copy over old values
            db.execSQL("""
            INSERT INTO downloaded_flyers(
                id,
                title,
                imageUrl,
                pdfUrl, 
                fileSize, 
                fileName, 
                countryCode, 
                positionInAdapter
            )
            SELECT id, title, imageUrl, pdfUrl, fileSize, filePath, countryCode, positionInAdapter
            FROM old_downloaded_flyers;
            """)

            // Delete backup of old table
            db.execSQL("DROP TABLE IF EXISTS old_downloaded_flyers;")
        }
    }
    fun getMigration() = MIGRATION
}
