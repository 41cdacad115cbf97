/*
 * Moves the schema from version 43 to 44 by creating last_seen_products.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_43_44 = object : Migration(43, 44) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The composite key allows one row per product in each country, so the same productId can
        // be stored once for every country code.
        val statement = """
            CREATE TABLE IF NOT EXISTS last_seen_products (
                countryCode TEXT NOT NULL,
                productId INTEGER NOT NULL,
                lastSeenDate INTEGER NOT NULL,
                PRIMARY KEY(countryCode, productId)
            );
            """
        db.execSQL(statement)
    }
}
