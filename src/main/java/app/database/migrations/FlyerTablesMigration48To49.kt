/*
 * Replaces downloaded_flyers with four linked tables during the step from schema 48 to 49: themes,
 * flyers, pages and page products. Each helper creates one table, and where a table has a foreign
 * key it also indexes it. migrate drops the old table, calls the helpers from parent to child and
 * commits everything in one transaction. No rows are carried over from downloaded_flyers.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FlyerTablesMigration48To49 {
    const val MIGRATE_OLD_VERSION = 48
    const val MIGRATE_NEW_VERSION = 49

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        // Each flyer belongs to one flyer_theme, and deleting a theme removes its flyers.
        // isDownloaded is stored as 0 or 1, while downloadProgress and state are plain integers.
        private fun createFlyerTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS flyer (
                id TEXT PRIMARY KEY NOT NULL,
                themeId INTEGER NOT NULL,
                title TEXT NOT NULL,
                imageUrl TEXT NOT NULL,
                fileSize INTEGER NOT NULL,
                countryCode TEXT NOT NULL,
                checksum TEXT NOT NULL,
                isDownloaded INTEGER NOT NULL,
                downloadProgress INTEGER NOT NULL,
                state INTEGER NOT NULL,
                FOREIGN KEY (themeId) REFERENCES flyer_theme(id) ON UPDATE NO ACTION ON DELETE CASCADE
            );
            """
            )
            // Runs right after the table is created, with no IF NOT EXISTS. It therefore relies on
            // the index not existing yet, which holds because the table is brand new in this step.
            db.execSQL("CREATE INDEX index_flyer_themeId ON flyer(themeId)")
        }

        // Each flyer_page row points to its flyer through flyerId. Deleting a flyer removes its
        // pages, and through the table below it also removes their product links.
        private fun createFlyerPageTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS flyer_page (
                id TEXT PRIMARY KEY NOT NULL,
                flyerId TEXT NOT NULL,
                page INTEGER NOT NULL,
                filePath TEXT NOT NULL,
                imageUrl TEXT NOT NULL,
                thumbnailUrl TEXT NOT NULL,
                zoomImageUrl TEXT NOT NULL,
                isDownloaded INTEGER NOT NULL,
                FOREIGN KEY (flyerId) REFERENCES flyer(id) ON UPDATE NO ACTION ON DELETE CASCADE
            );
            """
            )
            // The index on flyerId serves the cascade delete from flyer and any lookup of a
            // flyer's pages.
            db.execSQL("CREATE INDEX index_flyer_page_flyerId ON flyer_page(flyerId)")
        }

        // Links a product id to a page, and deleting the page removes the link. flyerPageId is
        // declared INTEGER here, while flyer_page.id is TEXT.
        private fun createFlyerPageProductTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS flyer_page_product (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                flyerPageId INTEGER NOT NULL,
                productId INTEGER NOT NULL,
                FOREIGN KEY (flyerPageId) REFERENCES flyer_page(id) ON UPDATE NO ACTION ON DELETE CASCADE
            );
            """
            )
            db.execSQL("CREATE INDEX index_flyer_page_product_flyerPageId ON flyer_page_product(flyerPageId)")
        }

        // flyer_theme has no foreign keys, so it is the root of the chain. Its integer id is
        // referenced by flyer.themeId.
        private fun createFlyerThemeTable(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS flyer_theme (
                id INTEGER PRIMARY KEY NOT NULL,
                title TEXT NOT NULL,
                subTitle TEXT NOT NULL,
                position INTEGER NOT NULL,
                countryCode TEXT NOT NULL
            );
            """
            )
        }

        // Tables are created parent first, following the chain theme, flyer, page, page product,
        // and all of it commits together.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")
            // There is no IF EXISTS, so this statement expects downloaded_flyers to be present at
            // version 48. Its rows are discarded.
            db.execSQL("DROP TABLE downloaded_flyers;")

            createFlyerThemeTable(db)
            createFlyerTable(db)
            createFlyerPageTable(db)
            createFlyerPageProductTable(db)
            db.execSQL("COMMIT;")
        }
    }
}
