/*
 * Moves the schema from version 37 to 38 by creating hockey_app_crash_event with a generated id
 * and two required text columns, without opening an explicit transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_37_38 = object : Migration(37, 38) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS hockey_app_crash_event (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                analyticsEvent TEXT NOT NULL,
                date TEXT NOT NULL
            );
            """,
        )
    }
}
