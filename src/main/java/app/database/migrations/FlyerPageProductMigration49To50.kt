/*
 * Rebuilds flyer_page_product during the step from schema 49 to 50. The new table holds a text
 * flyerPageId plus a flyerId, and each links to its parent with cascade delete. Both columns are
 * then indexed.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FlyerPageProductMigration49To50 {
    const val MIGRATE_OLD_VERSION = 49
    const val MIGRATE_NEW_VERSION = 50

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // The stored product links are thrown away, not copied. Dropping the table also drops
            // the index created at version 49, so the same index name can be created again below.
            db.execSQL("DROP TABLE flyer_page_product;")
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS flyer_page_product (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                flyerPageId TEXT NOT NULL,
                flyerId TEXT NOT NULL,
                productId INTEGER NOT NULL,
                FOREIGN KEY (flyerPageId) REFERENCES flyer_page(id) ON UPDATE NO ACTION ON DELETE CASCADE,
                FOREIGN KEY (flyerId) REFERENCES flyer(id) ON UPDATE NO ACTION ON DELETE CASCADE
            );
            """
            )

            // Indexes on both foreign key columns let cascade deletes from flyer_page and flyer
            // find the child rows without scanning the whole table.
            db.execSQL("CREATE INDEX index_flyer_page_product_flyerPageId ON flyer_page_product(flyerPageId)")
            db.execSQL("CREATE INDEX index_flyer_page_product_flyerId ON flyer_page_product(flyerId)")
            db.execSQL("COMMIT;")
        }
    }
}
