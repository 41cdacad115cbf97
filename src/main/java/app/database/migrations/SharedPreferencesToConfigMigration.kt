/*
 * Builds the migration from schema version 29 to 30, which copies values kept in SharedPreferences
 * into the config table and also adds product_reminder and a shopping_list column. Global values
 * are all read before the transaction starts and are stored under countryCode GLOBAL; per-country
 * keys are found through ConfigCountryCodeMigrations.collectCountryCodesWithSuffix and stored
 * under their own code. Every migrated key is queued for removal on one editor, which is applied
 * only after COMMIT, so when an earlier statement throws, the preferences are left untouched.
 */
package app.database.migrations

import android.content.SharedPreferences
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.helpers.joinWithUnderscore

/**
 * Each call builds a new Migration bound to the given preferences, which are both read and edited
 * inside migrate.
 */
fun createPreferencesMigration(sharedPreferences: SharedPreferences): Migration {
    return object : Migration(29, 30) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The country code is read before any change and is passed to every
            // collectCountryCodesWithSuffix call below.
            val countryCode = ConfigCountryCodeMigrations.readCountryCode(db)
            // These defaults decide the migrated value when a key was never written, so a missing
            // first-launch flag is stored as true and a missing start count as 0.
            val firstAppVersion3Launch: Boolean =
                sharedPreferences.getBoolean("PREFERENCE_APP_VERSION_3_0_0_FIRST_LAUNCH", true)
            val showShoppingListInfo =
                sharedPreferences.getBoolean("PREFERENCE_SHOPPING_LIST_ITEMS_MERGED_INFO_DB_V22", false)
            val globalPushAllowedByUser = sharedPreferences.getBoolean("PREFERENCE_GLOBAL_PUSH_ALLOWED_BY_USER", true)
            val startsCounter = sharedPreferences.getInt("PREFERENCE_COUNT_STARTS", 0)
            val nyrisTokenValidTill = sharedPreferences.getLong("token.valid.till", 0)
            val nyrisAuthToken = sharedPreferences.getString("auth.token", "")
            val showNyrisOnboarding: Boolean =
                sharedPreferences.getBoolean("PREFERENCE_SHOW_SNAP_AND_BUY_ONBOARDING", true)
            // Inverted: a user who finished onboarding gets false, and a missing ONBOARDING_DONE
            // key gives true.
            val showAppOnboarding: Boolean = sharedPreferences.getBoolean("ONBOARDING_DONE", false).not()

            db.execSQL("BEGIN TRANSACTION;")
            // migration SQL to add the product_reminder table in the database
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS product_reminder (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                productId INTEGER NOT NULL,
                productName TEXT NOT NULL,
                productImageUrl TEXT NOT NULL,
                availabilityDate TEXT NOT NULL,
                reminderTime INTEGER NOT NULL,
                countryCode TEXT NOT NULL
                );
            """,
            )
            // Existing shopping lists get an empty shareUrl, since a NOT NULL column added to
            // filled rows needs a default.
            db.execSQL("ALTER TABLE shopping_list ADD COLUMN shareUrl TEXT NOT NULL DEFAULT ''")
            // Moves the COUNTRY_CODE row into the GLOBAL scope; it only matches a row whose
            // countryCode equals the value found by the subquery.
            db.execSQL(
                "UPDATE config SET countryCode = ? WHERE id = ? AND countryCode = " +
                    "(SELECT value FROM config WHERE id = 'COUNTRY_CODE');",
                arrayOf("GLOBAL", "COUNTRY_CODE"),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "FIRST_APP_VERSION_3_LAUNCH", firstAppVersion3Launch),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "SHOW_SHOPPING_LIST_INFO", showShoppingListInfo),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "ARE_PUSH_NOTIFICATIONS_ENABLED", globalPushAllowedByUser),
            )
            // One editor gathers all removals; nothing is written to the preferences until apply
            // at the end.
            val editor = sharedPreferences.edit()
            // Regionalization hint flags are only removed and get no config row.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_HIDE_REGIONALIZATION_HINT", sharedPreferences, countryCode).forEach { code ->
                editor.remove(code.joinWithUnderscore("PREFERENCE_HIDE_REGIONALIZATION_HINT"))
            }
            // A stored store is copied for a country only when its JSON is non-empty, and the key
            // is removed either way.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_MY_STORE", sharedPreferences, countryCode).forEach { code ->
                val key = code.joinWithUnderscore("PREFERENCE_MY_STORE")
                val selectedStoreJson = sharedPreferences.getString(key, "")
                if (selectedStoreJson != null && selectedStoreJson.isNotEmpty()) {
                    db.execSQL(
                        "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                        arrayOf(code, "SELECTED_STORE_JSON", selectedStoreJson),
                    )
                }
                editor.remove(key)
            }
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "APP_START_COUNTER", startsCounter),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "NYRIS_VALID_UNTIL", nyrisTokenValidTill),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "NYRIS_AUTH_TOKEN", nyrisAuthToken),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "SHOW_NYRIS_ONBOARDING", showNyrisOnboarding),
            )
            db.execSQL(
                "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                arrayOf("GLOBAL", "SHOW_APP_ONBOARDING", showAppOnboarding),
            )
            // The preference records that the info was shown, so it is negated: true becomes
            // SHOW_OPT_INFO_DISCLAIMER false, and false becomes true.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_OPTINFO_SHOWED", sharedPreferences, countryCode).forEach { code ->
                val key = code.joinWithUnderscore("PREFERENCE_OPTINFO_SHOWED")
                db.execSQL(
                    "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                    arrayOf(
                        code,
                        "SHOW_OPT_INFO_DISCLAIMER",
                        !sharedPreferences.getBoolean(key, false),
                    ),
                )
                editor.remove(key)
            }
            // Translations and their checksum are each copied only when non-empty, and each key is
            // removed either way.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_TRANSLATION_TEXT", sharedPreferences, countryCode).forEach { code ->
                val key = code.joinWithUnderscore("PREFERENCE_TRANSLATION_TEXT")
                val translations = sharedPreferences.getString(key, "") ?: ""
                if (translations.isNotEmpty()) {
                    db.execSQL(
                        "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                        arrayOf(code, "TRANSLATIONS", translations),
                    )
                }
                editor.remove(key)
            }
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_TRANSLATION_CHECKSUM", sharedPreferences, countryCode).forEach { code ->
                val key = code.joinWithUnderscore("PREFERENCE_TRANSLATION_CHECKSUM")
                val translations = sharedPreferences.getString(key, "")
                if (translations != null && translations.isNotEmpty()) {
                    db.execSQL(
                        "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                        arrayOf(code, "TRANSLATIONS_CHECKSUM", translations),
                    )
                }
                editor.remove(key)
            }
            // The API-set tracking flag is only removed; just the user's choice below gets a
            // config row.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_ADJUST_TRACKING_ALLOWED_BY_API", sharedPreferences, countryCode).forEach { code ->
                editor.remove(code.joinWithUnderscore("PREFERENCE_ADJUST_TRACKING_ALLOWED_BY_API"))
            }
            // The user's tracking choice is copied for each country, with true when getBoolean
            // finds no value.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_ADJUST_TRACKING_ALLOWED_BY_USER", sharedPreferences, countryCode).forEach { code ->
                val key = code.joinWithUnderscore("PREFERENCE_ADJUST_TRACKING_ALLOWED_BY_USER")
                db.execSQL(
                    "INSERT INTO config(countryCode, id, value) VALUES (?, ?, ?);",
                    arrayOf(code, "ADJUST_TRACKING_ENABLED_BY_USER", sharedPreferences.getBoolean(key, true)),
                )
                editor.remove(key)
            }
            // Per-country tokens are only removed.
            ConfigCountryCodeMigrations.collectCountryCodesWithSuffix("PREFERENCE_ADJUST_TOKEN", sharedPreferences, countryCode).forEach { code ->
                editor.remove(code.joinWithUnderscore("PREFERENCE_ADJUST_TOKEN"))
            }
            // The transaction ends here, before any preference removal is written.
            db.execSQL("COMMIT;")

            // These global keys join the per-country removals queued above; some, such as
            // PREFERENCE_DEFAULT_ITEM_FILTER, are deleted without ever being read into config, and
            // apply writes them asynchronously.
            editor.remove("PREFERENCE_APP_VERSION_3_0_0_FIRST_LAUNCH")
                .remove("PREFERENCE_SHOPPING_LIST_ITEMS_MERGED_INFO_DB_V22")
                .remove("PREFERENCE_GLOBAL_PUSH_ALLOWED_BY_USER")
                .remove("PREFERENCE_DEFAULT_ITEM_FILTER")
                .remove("PREFERENCE_SEARCH_ITEM_FILTER")
                .remove("PREFERENCE_ONE_COUNTRY_WAS_REGIONALIZED")
                .remove("PREFERENCE_COUNT_STARTS")
                .remove("HELPING_HAND_PRODUCT_AMOUNT_FAST_TAP")
                .remove("token.valid.till")
                .remove("auth.token")
                .remove("PREFERENCE_SHOW_SNAP_AND_BUY_ONBOARDING")
                .remove("ONBOARDING_DONE")
                .remove("PREFERENCE_ADJUST_TOKEN")
                .remove("IS_ADJUST_INITIALIZED")
                .apply()
        }
    }
}
