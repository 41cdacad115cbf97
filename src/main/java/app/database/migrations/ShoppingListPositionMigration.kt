/*
 * Moves the schema from version 40 to 41 by moving shopping_list rows with a negative position
 * past the highest position in their country.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_40_41 = object : Migration(40, 41) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION;")
        // For example, with positions 0, 2 and -1 in one country, the -1 row gets 2 + 1 = 3.
        db.execSQL(
            """
            UPDATE shopping_list SET position = (
                SELECT MAX(position)+1 
                FROM shopping_list list_2 
                WHERE list_2.countryCode = shopping_list.countryCode
            )
            WHERE position < 0
            """
        )
        db.execSQL("COMMIT;")
    }
}
