package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Only raises the schema version; the database itself is left unchanged.
 */
val MIGRATION_42_43 = object : Migration(42, 43) {
    // The empty body still gives Room a migration path from 42 to 43.
    override fun migrate(db: SupportSQLiteDatabase) {
        /* Do nothing */
    }
}
