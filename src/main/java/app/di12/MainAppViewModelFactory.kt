package app.di12

import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.auth.AuthStateManager
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.csrf.webview.OverlayStateHolder
import app.firebase.AnalyticsTracker
import app.lastseen3.LastSeenProductSync
import app.main.MainViewModel
import app.navigation2.NavigationRepository
import app.state2.StateHolder
import app.stock.FenteRoRepository
import app.translation.TranslationFormatter
import app.voucher.VoucherManager
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import com.velvevex.mobile.inappupdate.InAppUpdater
import com.velvevex.mobile.push.NotificationPermissionManager
import inbox.MarketingCloudInboxManager
import product.reminder.ProductReminderRepository
import shoppinglist2.ShoppingListViewModel

/**
 * Builds MainViewModel from twenty scope lookups, one system service and one fixed null. All
 * lookups run as locals before the constructor, so either all finish or one fails before
 * MainViewModel exists.
 */
internal object MainAppViewModelFactory : (Li.a_2, Ii.a_2) -> MainViewModel {
    override fun invoke(scope: Li.a_2, params: Ii.a_2): MainViewModel {
        // Every lookup runs again on each invoke. This object holds no state and caches nothing.
        val networkStateMonitor = scope.e<NetworkStateMonitor>(NetworkStateMonitor::class, null, null)
        val backgroundSynchronizer = scope.e<LastSeenProductSync>(LastSeenProductSync::class, null, null)
        val backInStockSynchronizer = scope.e<BackInStockSynchronizer>(BackInStockSynchronizer::class, null, null)
        val errorMessageBuilder = scope.e<ConfigManager>(ConfigManager::class, null, null)
        val voucherManager = scope.e<VoucherManager>(VoucherManager::class, null, null)
        val backendConfig = scope.e<BackendConfig>(BackendConfig::class, null, null)
        val navigationStateHolder = scope.e<NavigationRepository>(NavigationRepository::class, null, null)
        // The cast throws if the service lookup returns null or an object that is not a
        // ClipboardManager. There is no fallback.
        val clipboardManager =
            pi.b_2.b(scope).getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val productReminderRepository =
            scope.e<ProductReminderRepository>(ProductReminderRepository::class, null, null)
        val shoppingListViewModel = scope.e<ShoppingListViewModel>(ShoppingListViewModel::class, null, null)
        val overlayStateHolder = scope.e<OverlayStateHolder>(OverlayStateHolder::class, null, null)
        val translationFormatter = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null)
        val analyticsTracker = scope.e<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        val fenteRoService =
            scope.e<FenteRoRepository>(FenteRoRepository::class, null, null)
        val accessibilityAnnouncer = scope.e<AnalyticsManager>(AnalyticsManager::class, null, null)
        val deepLinkResolver = scope.e<DeepLinkResolver>(DeepLinkResolver::class, null, null)
        val authenticationRepository = scope.e<AuthStateManager>(AuthStateManager::class, null, null)
        val inAppUpdater = scope.e<InAppUpdater>(InAppUpdater::class, null, null)
        val marketingCloudInboxManager =
            scope.e<MarketingCloudInboxManager>(MarketingCloudInboxManager::class, null, null)
        val stateHolder = scope.e<StateHolder>(StateHolder::class, null, null)
        val notificationPermissionManager =
            scope.e<NotificationPermissionManager>(NotificationPermissionManager::class, null, null)

        // winterCampaignTracker is always null from this factory, so MainViewModel runs without
        // it. Its parameter type must stay nullable for this call to compile.
        return MainViewModel(
            networkStateMonitor = networkStateMonitor,
            backgroundSynchronizer = backgroundSynchronizer,
            backInStockSynchronizer = backInStockSynchronizer,
            errorMessageBuilder = errorMessageBuilder,
            voucherManager = voucherManager,
            backendConfig = backendConfig,
            navigationStateHolder = navigationStateHolder,
            clipboardManager = clipboardManager,
            winterCampaignTracker = null,
            shoppingListViewModel = shoppingListViewModel,
            productReminderRepository = productReminderRepository,
            overlayStateHolder = overlayStateHolder,
            listsRepository = translationFormatter,
            accessibilityAnnouncer = accessibilityAnnouncer,
            configStateHolder = analyticsTracker,
            fenteRoService = fenteRoService,
            inAppUpdater = inAppUpdater,
            deepLinkResolver = deepLinkResolver,
            authenticationRepository = authenticationRepository,
            marketingCloudInboxManager = marketingCloudInboxManager,
            stateHolder = stateHolder,
            notificationPermissionManager = notificationPermissionManager
        )
    }
}
