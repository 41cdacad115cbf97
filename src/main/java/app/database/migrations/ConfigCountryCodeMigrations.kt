/*
 * Builds the version 28 to 29 migration that keys config rows by country and moves the selected
 * country, the selected language and per-country tracking consent from shared preferences into
 * that table. The migration reads preferences while it runs, so a factory creates it around the
 * instance passed in. migrate resolves one country code and rebuilds config with a countryCode
 * key, copying every row under that code. It then adds COUNTRY_CODE and LANGUAGE_CODE rows, writes
 * one tracking row per country from collectCountryCodesWithSuffix, and clears the migrated
 * preference keys only after COMMIT.
 */
package app.database.migrations

import android.content.SharedPreferences
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.helpers.joinWithUnderscore

object ConfigCountryCodeMigrations {

    fun createMigration(sharedPreferences: SharedPreferences) = object : Migration(28, 29) {

        // A missing key counts as true. If the option-set flag is stored as false, the result is
        // false and the allowed flag is not read; otherwise the allowed flag decides, and it also
        // defaults to true.
        private fun isTrackingAllowed(countryCode: String): Boolean {
            val trackingOptionSet = sharedPreferences.getBoolean(
                countryCode.joinWithUnderscore("PREFERENCE_TRACKING_OPTION_SET_BY_USER"),
                true
            )
            return if (trackingOptionSet) sharedPreferences.getBoolean(
                countryCode.joinWithUnderscore("PREFERENCE_TRACKING_ALLOWED_BY_USER"),
                true
            ) else trackingOptionSet
        }

        override fun migrate(db: SupportSQLiteDatabase) {
            val selectedCountryCode = sharedPreferences.getString("PREFERENCE_SELECTED_COUNTRY_CODE", "") ?: ""
            // readCountryCode must run here, before the rename below, because it queries config
            // under its old name.
            val countryCode = selectedCountryCode.ifEmpty {
                readCountryCode(db)
            }
            val selectedLanguageCode =
                sharedPreferences.getString("PREFERENCE_SELECTED_LANGUAGE_CODE", "")

            db.execSQL("BEGIN TRANSACTION;")

            db.execSQL("ALTER TABLE config RENAME TO old_config;")
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS config (
                    countryCode TEXT NOT NULL,
                    id TEXT NOT NULL,
                    value TEXT NOT NULL,
                    PRIMARY KEY(countryCode, id)
                );
                """
            )
            db.execSQL("INSERT INTO config(countryCode, id, value) SELECT '$countryCode', id, value FROM old_config;")
            db.execSQL("DROP TABLE IF EXISTS old_config;")

            // REPLACE is used because the copied rows may already hold a COUNTRY_CODE entry under
            // the same (countryCode, id) key, and it overwrites that row.
            if (countryCode.isNotEmpty()) {
                db.execSQL(
                    """
                    REPLACE INTO config(countryCode, id, value) 
                    VALUES ('$countryCode', 'COUNTRY_CODE', '$countryCode');
                """
                )
            }

            if (!selectedLanguageCode.isNullOrEmpty()) {
                db.execSQL(
                    """
                    REPLACE INTO config(countryCode, id, value) VALUES ('$countryCode', 'LANGUAGE_CODE', '$selectedLanguageCode');
                    """
                )
            }

            val countryCodes =
                collectCountryCodesWithSuffix(
                    "PREFERENCE_TRACKING_ALLOWED_BY_USER",
                    sharedPreferences,
                    countryCode
                )

            val sharedPreferencesEditor = sharedPreferences.edit()

            // Removals are only queued on the editor, so isTrackingAllowed still sees every key
            // during this loop; they are applied together with the selection keys after COMMIT.
            countryCodes.forEach {
                db.execSQL(
                    """
                    INSERT INTO config(countryCode, id, value)
                    VALUES ('$it', 'GOOGLE_ANALYTICS_TRACKING_ENABLED', '${isTrackingAllowed(it)}');
                    """
                )
                sharedPreferencesEditor
                    .remove(it.joinWithUnderscore("PREFERENCE_TRACKING_OPTION_SET_BY_USER"))
                    .remove(it.joinWithUnderscore("PREFERENCE_TRACKING_ALLOWED_BY_USER"))
            }

            db.execSQL("COMMIT;")

            sharedPreferencesEditor
                .remove("PREFERENCE_SELECTED_COUNTRY_CODE")
                .remove("PREFERENCE_SELECTED_LANGUAGE_CODE")
                .apply()
        }
    }

    /**
     * Returns the first COUNTRY_CODE value, or an empty result when there is no row or the value
     * is null.
     */
    fun readCountryCode(db: SupportSQLiteDatabase): String {
        return db.query("SELECT value FROM config WHERE id = 'COUNTRY_CODE'").use { cursor ->
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                cursor.getString(0) ?: ""
            } else {
                ""
            }
        }
    }

    // Country codes are taken from the part before the first underscore of matching preference keys.
    fun collectCountryCodesWithSuffix(
        configKey: String,
        sharedPreferences: SharedPreferences,
        selectedCountryCode: String
    ): MutableList<String> {
        // Example: keys DE_PREFERENCE_TRACKING_ALLOWED_BY_USER and
        // AT_PREFERENCE_TRACKING_ALLOWED_BY_USER give DE and AT; only the allowed-by-user suffix
        // is matched.
        val collectedCountryCodes = sharedPreferences.all.keys
            .filter { it.endsWith(configKey) }
            .map { it.split(Regex("_")).first() }
            .toMutableList()

        // Adding the selected code when it is absent gives that country a tracking row even with
        // no stored consent, and that row then defaults to true.
        if (!collectedCountryCodes.contains(selectedCountryCode)) collectedCountryCodes.add(
            selectedCountryCode
        )

        return collectedCountryCodes
    }
}
