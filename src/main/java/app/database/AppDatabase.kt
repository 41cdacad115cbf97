/*
 * Configures and builds the app's main Room database under a caller-chosen file name, registering
 * the schema migrations that upgrade an older installed database in place. One preferences file is
 * opened up front and passed into the migrations built by factory calls, so those steps can read
 * stored settings during an upgrade. Nothing is opened or migrated here. The returned instance
 * opens its file on first use, and Room then runs whichever registered migrations lead from the
 * stored version to the one declared on AppDatabase.
 */
package app.database

import android.content.Context
import com.velvevex.mobile.app.data.AppDatabase
import androidx.room.Room
import app.database.migrations.AddExternalUrlToFlyerMigration
import app.database.migrations.AddIdentifierToShoppingListItemLabelsMigration
import app.database.migrations.AddIsAvailableOnlineToListsMigration
import app.database.migrations.AddSimpleDatePatternToVouchersMigration
import app.database.migrations.AppCrashEventMigration50To51
import app.database.migrations.CartMessagesMigration53To54
import app.database.migrations.ConfigCountryCodeMigrations
import app.database.migrations.ConfigTrackingResetMigration51To52
import app.database.migrations.CreateBackInStockNotificationTableMigration
import app.database.migrations.CreateCitrusAdSessionTableMigration
import app.database.migrations.CreateShoppingListItemLabelsMigration
import app.database.migrations.CreateUrlMappingTableMigration
import app.database.migrations.CreateVouchersTableMigration
import app.database.migrations.CustomerShoppingCardMigration54To55
import app.database.migrations.MIGRATION_36_37
import app.database.migrations.DropAppCrashEventMigration55To56
import app.database.migrations.MIGRATION_33_34
import app.database.migrations.EmptyMigration52To53
import app.database.migrations.FlyerOrderCountMigration62To63
import app.database.migrations.FlyerPageProductMigration49To50
import app.database.migrations.FlyerTablesMigration48To49
import app.database.migrations.MIGRATION_37_38
import app.database.migrations.MIGRATION_43_44
import app.database.migrations.LastSeenProductsMigration47To48
import app.database.migrations.LocationSearchHistoryMigration59To60
import app.database.migrations.MarketingCloudConfigMigration60To61
import app.database.migrations.MIGRATION_42_43
import app.database.migrations.PrivacyResetMigration56To57
import app.database.migrations.MIGRATION_32_33
import app.database.migrations.RebuildConfigAndCartMigration
import app.database.migrations.RebuildConfigSearchHistoryAndListMigration
import app.database.migrations.RebuildDownloadedFlyersMigration
import app.database.migrations.RebuildSearchHistoryAndCartMigration
import app.database.migrations.RebuildShoppingListMigration
import app.database.migrations.RenameCitrusAdSessionToSponsoredMigration
import app.database.migrations.ResetPrivacyTrackingConfigMigration
import app.database.migrations.MIGRATION_44_45
import app.database.migrations.createPreferencesMigration
import app.database.migrations.MIGRATION_35_36
import app.database.migrations.MIGRATION_34_35
import app.database.migrations.ShoppingCartMigration45To46
import app.database.migrations.MIGRATION_40_41
import app.database.migrations.ShoppingListPriceColumnsMigration57To58
import app.database.migrations.ShoppingListPriceVisibleMigration58To59
import app.database.migrations.MIGRATION_38_39
import app.database.migrations.createStaticPagesMigration
import app.database.migrations.TrackedOrderMigration61To62
import app.database.migrations.MIGRATION_41_42
import app.database.migrations.MIGRATION_39_40
import app.database.migrations.VoucherSearchQueryMigration46To47
import app.database.migrations.MIGRATION_31_32

/** Build the mobile Room database; database and shared prefs names default to `ECI_MOBILE`. */
public fun createAppDatabase(
    context: Context,
    sharedPrefsName: String = "ECI_MOBILE",
    databaseName: String = "ECI_MOBILE",
): AppDatabase {
    // Both the builder and the preferences use the application context rather than the one passed
    // in. A database kept for the app's lifetime therefore does not hold on to a shorter-lived
    // context such as an Activity.
    val applicationContext = context.applicationContext
    // databaseName is the file name in the app's database directory, so callers that pass the same
    // name share one file. Changing the default would leave an existing installed database
    // untouched and start from a new empty file instead.
    val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, databaseName)
    // The preferences are opened once here, in MODE_PRIVATE, and handed to all three factory-built
    // migrations below. The country code, preference copy and static pages steps therefore read
    // the same file. createStaticPagesMigration gets the name as well as the instance. Both come from
    // sharedPrefsName, so in this function they always refer to the same file.
    val sharedPreferences = applicationContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
    // Room links migrations by the start and end versions each one declares, not by their place in
    // this list, so a new step only has to appear somewhere here. If two entries declare the same
    // start and end versions, the later one replaces the earlier. When no chain reaches the
    // version declared on AppDatabase, opening the database throws, since no destructive fallback
    // is configured. allowMainThreadQueries turns off Room's check that throws on main-thread
    // queries, so DAO calls from the UI thread run and block it instead.
    return builder
        .addMigrations(
            CreateShoppingListItemLabelsMigration.getMigration(),
            AddIdentifierToShoppingListItemLabelsMigration.getMigration(),
            RebuildShoppingListMigration.getMigration(),
            RebuildSearchHistoryAndCartMigration.getMigration(),
            RebuildConfigAndCartMigration.getMigration(),
            RebuildConfigSearchHistoryAndListMigration.getMigration(),
            RebuildDownloadedFlyersMigration.getMigration(),
            CreateUrlMappingTableMigration.getMigration(),
            CreateVouchersTableMigration.getMigration(),
            ConfigCountryCodeMigrations.createMigration(
                sharedPreferences,
            ),
            createPreferencesMigration(
                sharedPreferences,
            ),
            createStaticPagesMigration(
                applicationContext,
                sharedPrefsName,
                sharedPreferences,
            ),
            MIGRATION_31_32,
            MIGRATION_32_33,
            MIGRATION_33_34,
            MIGRATION_34_35,
            MIGRATION_35_36,
            MIGRATION_36_37,
            MIGRATION_37_38,
            MIGRATION_38_39,
            MIGRATION_39_40,
            MIGRATION_40_41,
            MIGRATION_41_42,
            MIGRATION_42_43,
            MIGRATION_43_44,
            MIGRATION_44_45,
            ShoppingCartMigration45To46.migration,
            VoucherSearchQueryMigration46To47.migration,
            LastSeenProductsMigration47To48.migration,
            FlyerTablesMigration48To49.migration,
            FlyerPageProductMigration49To50.migration,
            AppCrashEventMigration50To51.migration,
            ConfigTrackingResetMigration51To52.migration,
            EmptyMigration52To53.migration,
            CartMessagesMigration53To54.migration,
            CustomerShoppingCardMigration54To55.migration,
            DropAppCrashEventMigration55To56.migration,
            PrivacyResetMigration56To57.migration,
            ShoppingListPriceColumnsMigration57To58.migration,
            ShoppingListPriceVisibleMigration58To59.migration,
            LocationSearchHistoryMigration59To60.migration,
            MarketingCloudConfigMigration60To61.migration,
            TrackedOrderMigration61To62.migration,
            FlyerOrderCountMigration62To63.migration,
            CreateCitrusAdSessionTableMigration.getMigration(),
            AddSimpleDatePatternToVouchersMigration.getMigration(),
            CreateBackInStockNotificationTableMigration.getMigration(),
            RenameCitrusAdSessionToSponsoredMigration.getMigration(),
            ResetPrivacyTrackingConfigMigration.getMigration(),
            AddExternalUrlToFlyerMigration.getMigration(),
            AddIsAvailableOnlineToListsMigration.getMigration(),
        )
        .allowMainThreadQueries()
        .build()
}
