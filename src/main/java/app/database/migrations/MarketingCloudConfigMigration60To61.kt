/*
 * Reworks privacy-related config rows during the step from schema 60 to 61. It renames one
 * tracking flag for a fixed set of country codes, sets the privacy screen flag to 'true' for every
 * other country, and deletes a series of obsolete flags in all countries. All of it runs in one
 * transaction.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MarketingCloudConfigMigration60To61 {
    const val MIGRATE_OLD_VERSION = 60
    const val MIGRATE_NEW_VERSION = 61

    val migration = object : Migration(MIGRATE_OLD_VERSION, MIGRATE_NEW_VERSION) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("BEGIN TRANSACTION;")

            // This rename must run before the delete below. Otherwise those rows would be removed
            // too. For example, a row ('DE', 'ACCENGAGE_TRACKING_ENABLED_BY_USER') keeps its value
            // under the new id, while the same id for 'PL' is deleted by the next statement.
            db.execSQL(
                """
                UPDATE config
                SET id = 'MARKETING_CLOUD_TRACKING_ENABLED_BY_USER'
                WHERE countryCode IN(
                    'DE',
                    'ES',
                    'NL',
                    'nl_BE',
                    'fr_BE'
                )
                AND id == 'ACCENGAGE_TRACKING_ENABLED_BY_USER';
                """
            )

            // For non-null text, IS compares the same way as ==. This removes the old flag for
            // every country code left after the rename.
            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_TRACKING_ENABLED_BY_USER';
            """
            )

            // The country list is the same as in the rename. A row whose countryCode is NULL makes
            // NOT IN evaluate to NULL, so that row is left unchanged.
            db.execSQL(
                """
                UPDATE config
                SET value = 'true'
                WHERE countryCode NOT IN(
                    'DE',
                    'ES',
                    'NL',
                    'nl_BE',
                    'fr_BE'
                )
                AND id == 'CONFIG_SHOW_PRIVACY'
            """
            )

            // This and the following deletes apply to all countries, because none of them filters
            // by countryCode.
            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_TRACKING_ENABLED_BY_SERVER';
            """
            )

            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_PERSONALIZATION_ENABLED_BY_SERVER';
            """
            )

            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_PERSONALIZATION_MIGRATION_IS_NEEDED';
            """
            )

            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_INSTALLER_UPDATE_IS_NEEDED';
            """
            )

            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'ACCENGAGE_PERSONALIZATION_ENABLED_BY_USER';
            """
            )

            // This also removes the RESET_PRIVACY_AFTER_UPDATE rows that were set to 'true' in the
            // step from 56 to 57.
            db.execSQL(
                """
                DELETE FROM config
                WHERE id IS 'RESET_PRIVACY_AFTER_UPDATE'
            """
            )

            db.execSQL("COMMIT;")
        }
    }
}
