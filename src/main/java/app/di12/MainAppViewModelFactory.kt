/*
 * Assembles a MainViewModel from twenty-four constructor arguments. Twenty-one are resolved from
 * the Koin scope, the ClipboardManager and the WorkManager come from the Android context, and
 * winterCampaignTracker is passed as null. The local vals are resolved first, in the order they
 * are written. The EmergencyMessageDao and the WorkManager are obtained afterwards, while the
 * constructor arguments are evaluated. Any lookup without a definition throws and stops
 * construction, so a new constructor dependency must also be resolvable from this scope.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import androidx.work.WorkManager
import app.analytics4.AnalyticsManager
import app.animation.NetworkStateMonitor
import app.auth.AuthStateManager
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.config.backend.BackendConfig
import app.csrf.webview.OverlayStateHolder
import app.dao.EmergencyMessageDao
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

internal object MainAppViewModelFactory : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // The vals below set the resolution order, which is not the constructor's order. For
        // example, productReminderRepository is resolved before shoppingListViewModel but passed
        // after it, and analyticsTracker is resolved before analyticsManager but passed after it.
        // Reordering the vals changes which missing definition is reported first and when any
        // instance not yet created gets built.
        val networkStateMonitor = scope.get<NetworkStateMonitor>(NetworkStateMonitor::class, null, null)
        val backgroundSynchronizer = scope.get<LastSeenProductSync>(LastSeenProductSync::class, null, null)
        val backInStockSynchronizer = scope.get<BackInStockSynchronizer>(BackInStockSynchronizer::class, null, null)
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        val voucherManager = scope.get<VoucherManager>(VoucherManager::class, null, null)
        val backendConfig = scope.get<BackendConfig>(BackendConfig::class, null, null)
        val navigationRepository = scope.get<NavigationRepository>(NavigationRepository::class, null, null)
        // androidContext() returns the Context registered with Koin and throws if none was
        // registered. The cast targets the non-null ClipboardManager type, so a null from
        // getSystemService ends in an exception rather than a null argument.
        val clipboardManager =
            scope.androidContext().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val productReminderRepository =
            scope.get<ProductReminderRepository>(ProductReminderRepository::class, null, null)
        val shoppingListViewModel = scope.get<ShoppingListViewModel>(ShoppingListViewModel::class, null, null)
        val overlayStateHolder = scope.get<OverlayStateHolder>(OverlayStateHolder::class, null, null)
        val translationFormatter = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null)
        val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
        val fenteRoService =
            scope.get<FenteRoRepository>(FenteRoRepository::class, null, null)
        val analyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        val deepLinkResolver = scope.get<DeepLinkResolver>(DeepLinkResolver::class, null, null)
        val authenticationRepository = scope.get<AuthStateManager>(AuthStateManager::class, null, null)
        val inAppUpdater = scope.get<InAppUpdater>(InAppUpdater::class, null, null)
        val marketingCloudInboxManager =
            scope.get<MarketingCloudInboxManager>(MarketingCloudInboxManager::class, null, null)
        val stateHolder = scope.get<StateHolder>(StateHolder::class, null, null)
        val notificationPermissionManager =
            scope.get<NotificationPermissionManager>(NotificationPermissionManager::class, null, null)

        // Named arguments are evaluated as written, so the EmergencyMessageDao is the last scope
        // lookup and WorkManager.getInstance runs after it. getInstance returns the app-wide
        // WorkManager for the context and throws if WorkManager was never initialized. Because
        // winterCampaignTracker is always null here, that parameter's type must be nullable.
        // googleAnalyticsUtils takes the AnalyticsManager and firebaseUtils takes the
        // AnalyticsTracker.
        return MainViewModel(
            networkStateMonitor = networkStateMonitor,
            backgroundSynchronizer = backgroundSynchronizer,
            backInStockSynchronizer = backInStockSynchronizer,
            configManager = configManager,
            voucherManager = voucherManager,
            backendConfig = backendConfig,
            navigationRepository = navigationRepository,
            clipboardManager = clipboardManager,
            winterCampaignTracker = null,
            shoppingListViewModel = shoppingListViewModel,
            productReminderRepository = productReminderRepository,
            overlayStateHolder = overlayStateHolder,
            translationUtils = translationFormatter,
            googleAnalyticsUtils = analyticsManager,
            firebaseUtils = analyticsTracker,
            fenteRoService = fenteRoService,
            inAppUpdater = inAppUpdater,
            deepLinkResolver = deepLinkResolver,
            authenticationRepository = authenticationRepository,
            marketingCloudInboxManager = marketingCloudInboxManager,
            stateHolder = stateHolder,
            notificationPermissionManager = notificationPermissionManager,
            emergencyMessageDao = scope.get<EmergencyMessageDao>(EmergencyMessageDao::class, null, null),
            workManager = WorkManager.getInstance(scope.androidContext()),
        )
    }
}
