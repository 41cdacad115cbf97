/*
 * Moves the schema from version 44 to 45 by creating search_query and
 * search_data_post_payload_param within one explicit transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_44_45 = object : Migration(44, 45) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // The query and key column names are quoted so SQLite reads them as identifiers rather
        // than keywords.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS search_query (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            'query' TEXT NOT NULL,
            campaignId TEXT NOT NULL,
            dataPath TEXT NOT NULL
            );
            """,
        )
        // searchQueryId refers to a search_query id, but no foreign key is declared, so SQLite
        // does not check that the row exists.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS search_data_post_payload_param (
            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            'key' TEXT NOT NULL,
            value TEXT NOT NULL,
            searchQueryId INTEGER NOT NULL
            );
            """,
        )
        db.execSQL("COMMIT;")
    }
}
