/*
 * Adds the empty customer_shopping_card table during the step from schema 54 to 55. Nothing is
 * copied into it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CustomerShoppingCardMigration54To55 {
    const val MIGRATE_OLD_VERSION = 54
    const val MIGRATE_NEW_VERSION = 55

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No column has a DEFAULT and all are NOT NULL, so each insert must supply all twelve
            // columns besides id. isPrivateCustomer is INTEGER because SQLite has no boolean type,
            // so it holds 0 or 1.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS customer_shopping_card (
                id INTEGER PRIMARY KEY NOT NULL,
                countryCode TEXT NOT NULL,
                isPrivateCustomer INTEGER NOT NULL,
                name TEXT NOT NULL,
                taxNumber TEXT NOT NULL,
                zip TEXT NOT NULL,
                town TEXT NOT NULL,
                street TEXT NOT NULL,
                streetType TEXT NOT NULL,
                streetNumber TEXT NOT NULL,
                prefix TEXT NOT NULL,
                customerId TEXT NOT NULL,
                furtherFlag TEXT NOT NULL
                );
            """
            )
        }
    }
}
