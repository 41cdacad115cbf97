package app.database

import android.content.Context
import com.velvevex.mobile.app.data.AppDatabase
import R2.q_2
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
import app.database.migrations.DownloadedFlyersHeaderMigration
import app.database.migrations.DropAppCrashEventMigration55To56
import app.database.migrations.EmergencyMessagesMigration
import app.database.migrations.EmptyMigration52To53
import app.database.migrations.FlyerOrderCountMigration62To63
import app.database.migrations.FlyerPageProductMigration49To50
import app.database.migrations.FlyerTablesMigration48To49
import app.database.migrations.HockeyAppCrashEventMigration
import app.database.migrations.LastSeenProductsMigration
import app.database.migrations.LastSeenProductsMigration47To48
import app.database.migrations.LocationSearchHistoryMigration59To60
import app.database.migrations.MarketingCloudConfigMigration60To61
import app.database.migrations.NoOpMigration
import app.database.migrations.PrivacyResetMigration56To57
import app.database.migrations.ProductReminderTooltipMigration
import app.database.migrations.RebuildConfigAndCartMigration
import app.database.migrations.RebuildConfigSearchHistoryAndListMigration
import app.database.migrations.RebuildDownloadedFlyersMigration
import app.database.migrations.RebuildSearchHistoryAndCartMigration
import app.database.migrations.RebuildShoppingListMigration
import app.database.migrations.RenameCitrusAdSessionToSponsoredMigration
import app.database.migrations.ResetPrivacyTrackingConfigMigration
import app.database.migrations.SearchQueryMigration
import app.database.migrations.SharedPreferencesToConfigMigration
import app.database.migrations.ShoppingCartDirectCheckoutMigration
import app.database.migrations.ShoppingCartErpVariantMigration
import app.database.migrations.ShoppingCartMigration45To46
import app.database.migrations.ShoppingListPositionMigration
import app.database.migrations.ShoppingListPriceColumnsMigration57To58
import app.database.migrations.ShoppingListPriceVisibleMigration58To59
import app.database.migrations.ShoppingListTableMigration
import app.database.migrations.StaticPagesMigration
import app.database.migrations.TrackedOrderMigration61To62
import app.database.migrations.VoucherCampaignActiveMigration
import app.database.migrations.VoucherProductCampaignMigration
import app.database.migrations.VoucherSearchQueryMigration46To47
import app.database.migrations.VouchersTableMigration

/** Build the mobile Room database; database and shared prefs names default to `ECI_MOBILE`. */
public fun createAppDatabase(
    context: Context,
    sharedPrefsName: String = "ECI_MOBILE",
    databaseName: String = "ECI_MOBILE",
): AppDatabase {
    // The application context is used for the builder, the preferences and the static-pages
    // migration. None of them then keeps a reference to a shorter-lived context, such as an
    // Activity, that the caller may pass in.
    val applicationContext = context.applicationContext
    // databaseName and sharedPrefsName share the default "ECI_MOBILE" but are independent
    // parameters. Overriding one leaves the other at its default.
    val builder = q_2.a(applicationContext, AppDatabase::class.java, databaseName)
    // The preferences are opened once here, in MODE_PRIVATE, and handed to all three factory-built
    // migrations below. The country code, preference copy and static pages steps therefore read
    // the same file. StaticPagesMigration gets the name as well as the instance. Both come from
    // sharedPrefsName, so in this function they always refer to the same file.
    val sharedPreferences = applicationContext.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
    // Most entries are shared `.migration` objects that ignore this function's arguments. Only the
    // three factory calls take the preferences or the context. Passing another context or
    // preferences name changes just those three entries.
    return builder
        .b(
            CreateShoppingListItemLabelsMigration.migration,
            AddIdentifierToShoppingListItemLabelsMigration.migration,
            RebuildShoppingListMigration.migration,
            RebuildSearchHistoryAndCartMigration.migration,
            RebuildConfigAndCartMigration.migration,
            RebuildConfigSearchHistoryAndListMigration.migration,
            RebuildDownloadedFlyersMigration.migration,
            CreateUrlMappingTableMigration.migration,
            CreateVouchersTableMigration.migration,
            ConfigCountryCodeMigrations.createMigration(
                sharedPreferences,
            ),
            SharedPreferencesToConfigMigration.createPreferencesMigration(
                sharedPreferences,
            ),
            StaticPagesMigration.createStaticPagesMigration(
                applicationContext,
                sharedPrefsName,
                sharedPreferences,
            ),
            VouchersTableMigration.migration,
            ProductReminderTooltipMigration.migration,
            EmergencyMessagesMigration.migration,
            ShoppingCartErpVariantMigration.migration,
            ShoppingCartDirectCheckoutMigration.migration,
            DownloadedFlyersHeaderMigration.migration,
            HockeyAppCrashEventMigration.migration,
            ShoppingListTableMigration.migration,
            VoucherProductCampaignMigration.migration,
            ShoppingListPositionMigration.migration,
            VoucherCampaignActiveMigration.migration,
            NoOpMigration.migration,
            LastSeenProductsMigration.migration,
            SearchQueryMigration.migration,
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
            CreateCitrusAdSessionTableMigration.migration,
            AddSimpleDatePatternToVouchersMigration.migration,
            CreateBackInStockNotificationTableMigration.migration,
            RenameCitrusAdSessionToSponsoredMigration.migration,
            ResetPrivacyTrackingConfigMigration.migration,
            AddExternalUrlToFlyerMigration.migration,
            AddIsAvailableOnlineToListsMigration.migration,
        )
        .c()
        .d()
}
