/*
 * Adds the empty tracked_order table, which maps a cart id to an order id, during the step from
 * schema 61 to 62.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TrackedOrderMigration61To62 {
    const val MIGRATE_OLD_VERSION = 61
    const val MIGRATE_NEW_VERSION = 62

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Because cartId is the primary key, each cart holds one orderId, and a second plain
            // insert for the same cartId fails.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS tracked_order(
                    cartId TEXT PRIMARY KEY NOT NULL,
                    orderId TEXT NOT NULL
                );
            """
            )
        }
    }
}
