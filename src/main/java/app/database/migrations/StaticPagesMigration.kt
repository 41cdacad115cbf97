/*
 * Builds the migration from version 30 to 31. It first creates static_pages, keyed by country
 * code, id and type. It then clears the preferences with a synchronous commit and, only when a
 * context is given, deletes the backing file.
 */
package app.database.migrations

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import java.io.File

/**
 * Creates the static pages table, clears the given shared preferences and
 * finally deletes the old shared preferences xml file.
 */
fun createStaticPagesMigration(
    context: Context?,
    sharedPreferencesFileName: String,
    sharedPreferences: SharedPreferences
): Migration {
    return object : Migration(30, 31) {
        /**
         * The annotation silences the lint warning about commit; commit writes synchronously, so
         * the clear is finished before the file is deleted.
         */
        @SuppressLint("ApplySharedPref")
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
            CREATE TABLE IF NOT EXISTS static_pages (
                countryCode TEXT NOT NULL,
                id INTEGER NOT NULL,
                type TEXT NOT NULL,
                content TEXT NOT NULL,
                PRIMARY KEY(countryCode, id, type)
            )
            """
            )

            sharedPreferences.edit().clear().commit()
            context?.let { c ->
                try {
                    // The path sits beside filesDir under its parent, so for a name of prefs the
                    // file is shared_prefs/prefs.xml in the app's data directory.
                    val filePath = c.filesDir.parent + "/shared_prefs/" + sharedPreferencesFileName + ".xml"
                    File(filePath).apply {
                        // The boolean from delete is ignored, so a file that is already gone
                        // passes silently; only a SecurityException is caught and logged, and the
                        // migration still completes.
                        delete()
                    }
                } catch (e: SecurityException) {
                    Logger.instance.error(e, "Error during removal of shared preferences file named '$sharedPreferencesFileName.xml'")
                }
            }
        }
    }
}
