package app.main

import android.content.ClipboardManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.abtest.Preference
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
import app.navigation2.NavigationRepository
import app.navigation3.BottomNavigationItem
import app.state2.StateHolder
import app.stock.FenteRoRepository
import app.translation.TranslationFormatter
import app.voucher.VoucherManager
import app.model.VoucherEntity
import appsupport.Event2
import com.velvevex.mobile.app.R
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.emergency.EmergencyDeepLink
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import com.velvevex.mobile.inappupdate.InAppUpdater
import com.velvevex.mobile.model.local.FullscreenType
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.push.NotificationPermissionManager
import com.velvevex.mobile.sync.EmergencyMessageSyncWorker
import inbox.MarketingCloudInboxManager
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.reminder.ProductReminderRepository
import shoppinglist2.ShoppingListViewModel

/**
 * The main activity's view model (layout activity_main): bottom navigation items and badges, the
 * pending deep link, guest mode and the checkout state that the bottom bar advances.
 */
class MainViewModel internal constructor(
    private val networkStateMonitor: NetworkStateMonitor,
    private val backgroundSynchronizer: LastSeenProductSync,
    private val backInStockSynchronizer: BackInStockSynchronizer,
    private val configManager: ConfigManager,
    private val voucherManager: VoucherManager,
    private val backendConfig: BackendConfig,
    private val navigationRepository: NavigationRepository,
    private val clipboardManager: ClipboardManager,
    private val winterCampaignTracker: Any?,
    private val shoppingListViewModel: ShoppingListViewModel,
    private val productReminderRepository: ProductReminderRepository,
    private val overlayStateHolder: OverlayStateHolder,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val fenteRoService: FenteRoRepository,
    private val inAppUpdater: InAppUpdater,
    private val deepLinkResolver: DeepLinkResolver,
    private val authenticationRepository: AuthStateManager,
    private val marketingCloudInboxManager: MarketingCloudInboxManager,
    private val stateHolder: StateHolder,
    private val notificationPermissionManager: NotificationPermissionManager,
    private val emergencyMessageDao: EmergencyMessageDao,
    workManager: WorkManager,
) : ViewModel() {

    /** A badge count that arrived before the bottom items existed; applied once they do. */
    var cachedCount: Int? = null

    private var checkoutStep = 0

    private val pendingVoucherUrl = MutableLiveData<String>()
    val voucherUrl: LiveData<String> = pendingVoucherUrl


    /** The bottom items of the synced country menu. */
    val navigationItems: LiveData<List<BottomNavigationItem>> =
        navigationRepository.observeNavigationItems().asLiveData()

    /** Guests (first run, onboarding not done) start on the guest start page. */
    val isGuestMode: Boolean
        get() = configManager.getConfig(Preference.ShowOnboarding())

    /** Country and language code. */
    val configPair: Pair<String, String>
        get() = configManager.getConfig(Preference.CountryCode()) to
            configManager.getConfig(Preference.LanguageCode())

    fun getDeepLinkResolver(): DeepLinkResolver = deepLinkResolver

    fun buildBadgeKey(navigationId: Int, value: Int, isDotBadge: Boolean): String =
        "$navigationId:$value:$isDotBadge"

    private val dismissSignal = MutableLiveData<Unit>()

    /** Fires once the bottom bar is built from the synced menu. */
    val dismissEvents: LiveData<Unit> = dismissSignal

    fun signalDismiss() {
        dismissSignal.postValue(Unit)
    }

    fun advanceCheckoutState() {
        checkoutStep++
    }

    fun trackNavigation(menuItemType: MenuItemType) {
        googleAnalyticsUtils.trackEvent("navigation", "click", menuItemType.name)
    }

    /** The link itself is routed by deepLinkCoroutine; the view model keeps nothing of it. */
    fun handleDeepLink(uri: Uri) {
    }

    /** The link's voucher (code, type, expiry) is stored for the country, as the voucher list shows it. */
    fun handleVoucherUrl(url: String) {
        pendingVoucherUrl.postValue(url)
        val voucher = VoucherEntity(Uri.parse(url), configManager.getConfig(Preference.CountryCode()))
            .apply { id = Calendar.getInstance().timeInMillis }
        viewModelScope.launch(Dispatchers.IO) { voucherManager.insertVoucher(voucher) }
    }

    /** Play's in-app update follows the activity's lifecycle: checked on start, its dialogs on it. */
    fun attachInAppUpdater(activity: AppCompatActivity) {
        inAppUpdater.attach(activity)
    }

    private val handledEmergencySyncs = mutableSetOf<UUID>()
    private var lastDestinationId = 0

    /**
     * The emergency screen to open: the start page's messages once the start's emergency message
     * sync succeeded (once per sync), the cart's and checkout's when the user reaches them.
     */
    private val emergencyScreen = MediatorLiveData<Event2<DeepLinkDestination>>().apply {
        addSource(workManager.getWorkInfosForUniqueWorkLiveData("translationSyncTag")) { infos ->
            if (infos.any { EmergencyMessageSyncWorker::class.java.name in it.tags && it.state == WorkInfo.State.SUCCEEDED && handledEmergencySyncs.add(it.id) }) {
                openEmergencyScreen(FullscreenType.EmergencyScreen.Welcome)
            }
        }
    }
    val emergencyScreenEvents: LiveData<Event2<DeepLinkDestination>> = emergencyScreen

    /** A sheet closing back to the cart or checkout does not open their messages again. */
    fun onDestinationChanged(destinationId: Int) {
        val screen = when (destinationId) {
            R.id.shoppingCartFragment -> FullscreenType.EmergencyScreen.ShoppingCart
            R.id.mindshiftCheckoutFragment, R.id.mgmCheckoutFragment -> FullscreenType.EmergencyScreen.Checkout
            else -> null
        }
        if (screen != null && lastDestinationId != R.id.emergencyScreenFragment) {
            openEmergencyScreen(screen)
        }
        lastDestinationId = destinationId
    }

    private fun openEmergencyScreen(screen: FullscreenType.EmergencyScreen) {
        viewModelScope.launch {
            if (withContext(Dispatchers.IO) { emergencyMessageDao.getMessagesForScreen(screen.id) }.isNotEmpty()) {
                emergencyScreen.value = Event2(EmergencyDeepLink(screen.id))
            }
        }
    }

    /** Opens the notification settings and re-checks the permission when the screen resumes. */
    fun observeLifecycle(lifecycle: Lifecycle) {
        notificationPermissionManager.openNotificationSettings(lifecycle)
    }
}
