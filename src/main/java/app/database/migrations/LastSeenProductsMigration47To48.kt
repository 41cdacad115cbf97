/*
 * Recreates last_seen_products with a new column set during the step from schema 47 to 48. The
 * stored history is discarded, not copied.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object LastSeenProductsMigration47To48 {
    const val MIGRATE_OLD_VERSION = 47
    const val MIGRATE_NEW_VERSION = 48

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // No IF EXISTS is used, so the table must already exist at version 47.
            db.execSQL("DROP TABLE last_seen_products;")
            // The composite key keeps at most one row per product per country. For example,
            // product 7 seen in two countries gives two rows, but seeing it again in the same
            // country must replace or update the existing row.
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS last_seen_products (
                countryCode TEXT NOT NULL,
                productId INTEGER NOT NULL,
                lastSeenDate INTEGER NOT NULL,
                title TEXT NOT NULL,
                imageUrl TEXT NOT NULL,
                shareUrl TEXT NOT NULL,
                campaignTitle TEXT NOT NULL,
                brandName TEXT NOT NULL,
                PRIMARY KEY(countryCode, productId)
            );
            """
            )
            db.execSQL("COMMIT;")
        }
    }
}
