/*
 * Drives a menu screen: it loads menu entries through the use case, fills sub-menu entries with
 * badge counts, turns taps into one-shot navigation events and reports taps, screens and dark-mode
 * changes to two analytics trackers. The UI observes the LiveData fields and the loadingState
 * flag, while the methods only post values, so several of them can run on the background
 * dispatcher. A typical path is loadMenuItem or selectMenuItem, then refreshSubMenu building the
 * list through getSubMenuList, then handleMenuClick for the tapped entry. Logout runs through
 * checkLoginStatus, which clears web cookies and posts its outcome to logoutResult.
 */
package app.more.viewmodel

import android.app.Application
import android.os.Bundle
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.auth.AuthStateManager
import app.auth.AuthTokens
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.logging.Logger
import app.moremenu.mapping.MoreMenuDestination
import app.translation.TranslationFormatter
import app.translation.keys.TranslationKeys
import app.tracking.sanitizeUrlPath
import app.ui.helpers.isNotNullOrEmpty
import appsupport.Event2
import appsupport.EventLiveData
import appsupport.HapticMode
import com.velvevex.mobile.model.remote.menu.MenuItemType
import com.velvevex.mobile.more.more.repository.mapping.viewstatemodel.MoreMenuModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import more.menu.MoreMenuUseCase
import app.device.areNotificationsEnabled
import shoppinglist2.ShoppingListViewModel
import url.mapping.UrlMappingRepository

/**
 * The dispatcher defaults to the IO dispatcher and is used only by loadMenuItem and
 * refreshSubMenu; other launches stay on the scope's default.
 */
class MoreViewModel(
    private val application: Application,
    private val moreRepository: MoreMenuUseCase,
    private val shoppingListRepository: ShoppingListViewModel,
    private val configRepository: ConfigManager,
    private val cookieManager: CookieManager,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val urlMappingRepository: UrlMappingRepository,
    private val authStateManager: AuthStateManager,
    private val backInStockRepository: BackInStockSynchronizer,
) : ViewModel() {

    /**
     * Starts true so the screen shows loading until refreshSubMenu finishes or a logout fails.
     */
    private val _loadingState = ObservableBoolean(true)
    val loadingState: ObservableBoolean get() = _loadingState

    private val _menuItems = MutableLiveData<List<MoreMenuModel>>()
    val menuItems: LiveData<List<MoreMenuModel>> get() = _menuItems

    private val _navigationEvent = MutableLiveData<Event2<MoreMenuDestination>>()
    val navigationEvent: LiveData<Event2<MoreMenuDestination>> get() = _navigationEvent

    private val _menuItemClickEvent = EventLiveData<MoreMenuModel>()
    val menuItemClickEvent: EventLiveData<MoreMenuModel> get() = _menuItemClickEvent

    private val _titleLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String> get() = _titleLiveData

    private val _logoutResult = MutableLiveData<Event2<Boolean>>()
    val logoutResult: LiveData<Event2<Boolean>> get() = _logoutResult

    /**
     * Returns the stored back-in-stock count only when both config values are on; otherwise 0.
     */
    private fun getBadgeCount(): Int {
        var badgeCount = 0
        if (configRepository.getConfig(FeatureFlag.BackInStock) && configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())) {
            badgeCount = backInStockRepository.getStoredCount()
        }
        return badgeCount
    }

    /**
     * With notifications on, 2 reminders plus 3 stored back-in-stock items give "5". With
     * notifications off, the result is null whatever the counts.
     */
    private fun getProductReminderBadge(): String? {
        val count = if (application.areNotificationsEnabled()) {
            moreRepository.getProductReminderCount() + getBadgeCount()
        } else {
            0
        }
        return formatBadgeCount(count)
    }

    /**
     * When the live value is null, runBlocking blocks the calling thread until the flow emits its
     * first count.
     */
    private fun getShoppingListBadge(): String? {
        // The live count holds a value only while observed; else the stored count is read.
        return formatBadgeCount(shoppingListRepository.getItemCountLiveData().value ?: runBlocking { shoppingListRepository.getItemCountFlow().first() })
    }

    /**
     * Zero and negative counts give null, so no badge is shown; 7 gives "7".
     */
    private fun formatBadgeCount(badgeCount: Int): String? {
        return if (badgeCount > 0) badgeCount.toString() else null
    }

    private fun getVoucherBadge(): String? {
        return formatBadgeCount(moreRepository.getVoucherCount())
    }

    private fun isUserLoggedIn(): Boolean {
        return authStateManager.isLoggedIn()
    }

    /**
     * MODE_NIGHT_NO and any other unlisted mode are reported as "always_bright". The same label
     * goes to both trackers.
     */
    private fun applyDarkMode(uiMode: Int) {
        val eventAction = when (uiMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "like_device"
            AppCompatDelegate.MODE_NIGHT_YES -> "always_dark"
            else -> "always_bright"
        }
        googleAnalyticsUtils.trackEvent("darkmode", eventAction)
        firebaseUtils.trackEvent(
            "darkmode",
            Bundle().putPairs("darkmode_settings" to eventAction)
        )
    }

    /**
     * Reads the stored haptic feedback setting, converts it with toInt and maps that code through
     * HapticMode.fromCode.
     */
    fun getThemeMode(): HapticMode = HapticMode.fromCode(
        configRepository.getConfig(PreferenceSetting.HapticFeedbackMode()).toInt()
    )

    /**
     * UNKNOWN yields null. The four grouped types get fixed paths. Any other type uses its title
     * between slashes, so "Help" gives "/Help/", while a null or empty title gives null.
     */
    fun getMenuItemUrl(moreMenuModel: MoreMenuModel): String? {
        var url: String? = null
        if (moreMenuModel.type != MenuItemType.UNKNOWN) {
            url = when (moreMenuModel.type) {
                MenuItemType.MORE -> "/more/"
                MenuItemType.USER_ACCOUNT -> "/account/"
                MenuItemType.SOCIAL_GROUP -> "/more_from_lidl/social_media/"
                MenuItemType.LEGAL_GROUP -> "/legal/"
                else -> if (moreMenuModel.title.isNotNullOrEmpty()) "/${moreMenuModel.title}/" else null
            }
        }
        return url
    }

    /**
     * A null or empty sub-menu list gives an empty list. Badges are recomputed on every call and
     * written into the existing item objects, which apply mutates in place, not onto copies.
     */
    fun getSubMenuList(moreMenuModel: MoreMenuModel, isTablet: Boolean): List<MoreMenuModel> {
        return moreMenuModel.subMenuItems?.takeIf { it.isNotEmpty() }?.let { subMenuItems ->
            subMenuItems.mapNotNull { item ->

                item.apply {
                    when (item.type) {
                        MenuItemType.SHOPPINGLIST -> badge = getShoppingListBadge()
                        MenuItemType.PRODUCT_REMINDER -> badge = getProductReminderBadge()
                        MenuItemType.VOUCHER -> badge = getVoucherBadge()
                        // Returning null from mapNotNull drops the customer-card entry on tablets.
                        MenuItemType.CUSTOMER_CARD_QR_CODE -> if (isTablet) return@mapNotNull null
                        else -> Unit
                    }
                }
            }.toMutableList().apply {
                // Appends a synthetic LOGOUT entry at the end of the account sub-menu, but only
                // while the user is logged in.
                if (MenuItemType.USER_ACCOUNT == moreMenuModel.type && isUserLoggedIn()) {
                    add(
                        MoreMenuModel(
                            MenuItemType.LOGOUT,
                            0,
                            translationUtils.getTranslatedString(stringResId = TranslationKeys.logout),
                        )
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * The order of the branches decides the outcome. A TRACKING_EVENT_TO_COPY entry with sub-items
     * skips the sub-menu branch and goes to a static page or AppFunction instead. postValue lets
     * loadMenuItem call this from the background dispatcher.
     */
    fun handleMenuClick(moreMenuModel: MoreMenuModel) {
        val hasSubMenu = moreMenuModel.subMenuItems?.isNotEmpty() == true
        val shouldNavigateToSubMenu =
            hasSubMenu && moreMenuModel.type != MenuItemType.TRACKING_EVENT_TO_COPY
        when {
            shouldNavigateToSubMenu ->
                _navigationEvent.postValue(
                    Event2(
                        MoreMenuDestination.SubMenu(
                            moreMenuModel
                        )
                    )
                )

            // A null staticPageType counts as no static page.
            moreMenuModel.staticPageType?.isNotNullOrEmpty() ?: false ->
                _navigationEvent.postValue(
                    Event2(
                        MoreMenuDestination.StaticPage(
                            moreMenuModel
                        )
                    )
                )

            // A LOGOUT entry only dismisses the menu here; the logout itself happens in
            // checkLoginStatus.
            moreMenuModel.type == MenuItemType.LOGOUT ->
                _navigationEvent.postValue(Event2(MoreMenuDestination.Dismissed))

            else ->
                _navigationEvent.postValue(
                    Event2(
                        MoreMenuDestination.AppFunction(
                            moreMenuModel
                        )
                    )
                )
        }
    }

    /**
     * Entries with sub-items are posted as click events, the same as in selectMenuItem. Leaf
     * entries navigate and are tracked. Only IllegalStateException is caught, and when it happens
     * no title is posted.
     */
    fun loadMenuItem(menuItemType: MenuItemType) = viewModelScope.launch(dispatcher) {
        try {
            val menuItem = moreRepository.loadMoreMenuModel(menuItemType)
            if (menuItem.hasSubMenuItems()) {
                _menuItemClickEvent.postValue(Event2(menuItem))
            } else {
                handleMenuClick(menuItem)
                trackMenuClick(menuItem)
            }
            _titleLiveData.postValue(menuItem.title)
        } catch (exception: IllegalStateException) {
            Logger.d(exception)
        }
    }

    /**
     * Posts the same two values as loadMenuItem's sub-menu branch, without loading anything or
     * tracking the tap.
     */
    fun selectMenuItem(moreMenuModel: MoreMenuModel) {
        _menuItemClickEvent.postValue(Event2(moreMenuModel))
        _titleLiveData.postValue(moreMenuModel.title)
    }

    /**
     * Returns the string form of whatever insertUrl returns for the given URL.
     */
    fun resolveUrl(url: String): String {
        val insertUrl = urlMappingRepository.insertUrl(url)
        return insertUrl.toString()
    }

    // Logs the user out and clears the web session cookies on success.
    fun checkLoginStatus(): Boolean {

        var isLoggedOut = false
        // Set before the synchronous logout call. After a successful logout it stays true, and
        // only a failure resets it here.
        loadingState.set(true)

        if (moreRepository.logout().isSuccessful()) {

            // With the IsMindshiftCheckout config on, every cookie is removed; otherwise only
            // session cookies are. flush then persists the removal.
            if (configRepository.getConfig(ConfigKey.IsMindshiftCheckout)) {
                cookieManager.removeAllCookies(null)
            } else {
                cookieManager.removeSessionCookies(null)
            }
            cookieManager.flush()

            // The posted event always matches the returned value.
            _logoutResult.postValue(Event2(true))

            isLoggedOut = true
        } else {
            _logoutResult.postValue(Event2(false))
            loadingState.set(false)
        }
        return isLoggedOut
    }

    /**
     * Runs on the scope's default dispatcher, not the injected one.
     */
    fun updateConfigValue(hapticMode: Int) = viewModelScope.launch {
        configRepository.updateLocalConfig(PreferenceSetting.HapticFeedbackMode(hapticMode))
    }

    /**
     * The choice is reported to analytics before it is stored.
     */
    fun saveDarkMode(uiMode: Int) = viewModelScope.launch {
        applyDarkMode(uiMode)
        configRepository.updateLocalConfig(PreferenceSetting.UiMode(uiMode))
    }

    /**
     * Builds the list on the injected dispatcher, where the shopping-list count may block, then
     * posts it and ends the loading state.
     */
    fun refreshSubMenu(moreMenuModel: MoreMenuModel, isTablet: Boolean) = viewModelScope.launch(dispatcher) {
        _menuItems.postValue(getSubMenuList(moreMenuModel, isTablet))
        loadingState.set(false)
    }

    /**
     * A shopping-list tap sends an extra wishlist navigation event before the two generic events,
     * which both carry the title.
     */
    fun trackMenuClick(moreMenuModel: MoreMenuModel) {
        val title = moreMenuModel.title
        if (moreMenuModel.type == MenuItemType.SHOPPINGLIST) {
            firebaseUtils.trackEvent("navigation_wishlist")
        }
        googleAnalyticsUtils.trackEvent("more", "click", title)
        firebaseUtils.trackEvent(
            "/more/",
            Bundle().putPairs("more_cta" to title)
        )
    }

    /**
     * Empty names are skipped; other names are sanitized and sent to the Firebase tracker only.
     */
    fun trackScreen(screenName: String) {
        if (screenName.isEmpty()) {
            return
        }
        firebaseUtils.trackScreenView(screenName.sanitizeUrlPath())
    }

    /**
     * Nothing is sent when getMenuItemUrl gives null or empty. The title travels only to Google
     * Analytics, as a custom dimension.
     */
    fun trackNavigation(moreMenuModel: MoreMenuModel) {
        val url = getMenuItemUrl(moreMenuModel)
        val title = moreMenuModel.title
        val customDimension = CustomDimensions(title)
        if (url != null && url.isNotNullOrEmpty()) {
            googleAnalyticsUtils.trackScreen(url, customDimension)
            firebaseUtils.trackScreenView(url)
        }
    }

    /**
     * True only when the PermanentLogin flag is on and the stored tokens are the Tokens subtype;
     * isLoggedIn is not consulted.
     */
    fun isBackInStockAvailable(): Boolean {
        val isUserLoggedIn = configRepository.getConfig(FeatureFlag.PermanentLogin) &&
                authStateManager.getTokens() is AuthTokens.Tokens
        return isUserLoggedIn
    }

}
