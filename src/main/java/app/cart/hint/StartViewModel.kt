package app.cart.hint

import app.home.adapter.TabType
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.abtest.PreferenceSetting
import com.velvevex.eci.service.viewstatemodel.start.QuickAccessButtonModel
import app.abtest.TaldaVexRotationDelay
import app.cart4.CartState
import app.analytics4.AnalyticsManager
import app.auth.AuthStateManager
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.translation.TranslationFormatter
import appsupport.Event2
import appsupport.SystemServicesChecker
import cartcontroller.CartUpdate
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.fadeoutscreen.FadeOutScreenDeepLink
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel
import repository.FinderRepository
import hero.teaser.TaldaVexMessageSource
import hero.teaser.TaldaVexRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import lanroVik.SponsoredAdRepository
import resources.R

/**
 * The start page's header: the hero teasers, the search hint, the tab set-up, the login layer and
 * the inbox badge.
 */
class StartViewModel(
    app: Application,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val authenticationRepository: AuthStateManager,
    private val sponsoredAdRepository: SponsoredAdRepository,
    private val taldaVexRepository: TaldaVexRepository,
    private val finderRepository: FinderRepository,
    private val configManager: ConfigManager,
    private val systemServicesChecker: SystemServicesChecker,
    private val taldaVexMessageSource: TaldaVexMessageSource,
) : AndroidViewModel(app) {
    private val taldaVex = MutableLiveData<List<TaldaVexModel>>()
    private val searchHint = MutableLiveData<String>()
    private val loginLayer = MutableLiveData<Boolean>()
    private var tabsSetUp = false
    private val storeAddress = MutableLiveData<Event2<Unit>>()
    private val navigation = MutableLiveData<Event2<DeepLinkDestination>>()
    private val cartState = MutableLiveData<CartState>()
    private var quickAccessPosition = 0

    /** The QR code quick access button: shown while the customer turned it on, it opens the customer card. */
    val topButtonModel = QuickAccessButtonModel(clickListener = { storeAddress.value = Event2(Unit) })

    var isTrackingEnabled: Boolean = false

    /** The unread inbox messages, read once per collection. */
    val unreadMessageCount: Flow<Int?> = flow { emit(taldaVexMessageSource.getUnreadMessageCount()) }

    fun getTaldaVexLiveData(): LiveData<List<TaldaVexModel>> = taldaVex

    fun getSearchHintLiveData(): LiveData<String> = searchHint

    /** Follows the country's initialization: the tabs are set up once the country sync has loaded the country. */
    fun getSetupTabsLiveData(): LiveData<SetupTabsState> =
        configManager.getConfigLiveData(Preference.CountryInitialized()).map { isCountryFullyInitialized ->
            SetupTabsState(
                isCountryFullyInitialized = isCountryFullyInitialized,
                useOnlineShopTabAsDefault = configManager.getConfig(FeatureFlag.ForceOnlineShopTabAsDefault)
            )
        }

    fun getLoginLayerLiveData(): LiveData<Boolean> = loginLayer

    fun getUnreadMessageFlow(): Flow<Int?> = unreadMessageCount

    /** Asks the start page to open the customer card's QR code. */
    fun getStoreAddressLiveData(): LiveData<Event2<Unit>> = storeAddress

    /** Deep links the start page opens. */
    fun getNavigationLiveData(): LiveData<Event2<DeepLinkDestination>> = navigation

    /** The tab the quick access button acts for. */
    fun setQuickAccessActive(position: Int) {
        quickAccessPosition = position
    }

    /** Shows or hides the QR code quick access button. */
    fun setQuickAccessActive(isActive: Boolean) {
        topButtonModel.text.set(translationUtils.getTranslatedString(R.string.quick_access_qr_code))
        topButtonModel.isVisible.set(isActive)
    }

    /** The remote (checkout) cart is synced while the start page shows. */
    fun isCartSyncEnabled(): Boolean = configManager.getConfig(ConfigKey.IsMindshiftCheckout)

    fun onCartUpdate(update: CartUpdate) {
        cartState.value = update.state
    }

    /** Whether the shop is a regionalized (retail or checkout) one; the toolbar takes its colour. */
    fun getRegionalizedLiveData(): LiveData<Boolean> = MutableLiveData(
        configManager.getConfig(ConfigKey.IsMindshiftRetail) ||
            configManager.getConfig(ConfigKey.IsMindshiftCheckout)
    )

    /** Whether the toolbar shows the inbox (with its unread badge). */
    fun hasNoMessages(): Boolean = configManager.getConfig(FeatureFlag.ShowInboxMessages)

    /**
     * Shows the QR code quick access button when it is on and loads the hero teasers.
     */
    fun onCreateSetup() {
        setQuickAccessActive(configManager.getConfig(PreferenceSetting.UseQrCodeQuickAccess()))
        viewModelScope.launch {
            taldaVex.value = taldaVexRepository.fetchTaldaVex()
        }
    }

    /**
     * The hint shows the selected teaser's title, or the translated default without one.
     */
    fun updateSearchHint(title: String?) {
        searchHint.value = title ?: translationUtils.getTranslatedString(R.string.search_hint)
    }

    /** Opens the fade-out screen once a run while the country is in a fade-out phase. */
    fun checkFadeOutScreen() {
        val phase = configManager.getConfig(Preference.FadeOutPhase())
        if (phase > 0 && !configManager.getConfig(Preference.FadeOutAlreadyShownThisRun())) {
            viewModelScope.launch { configManager.updateLocalConfig(Preference.FadeOutAlreadyShownThisRun(true)) }
            navigation.value = Event2(FadeOutScreenDeepLink(phase, configManager.getConfig(Preference.FadeOutButtonUrl())))
        }
    }

    fun areTabsSetUp(): Boolean = tabsSetUp

    fun setupTabs() {
        tabsSetUp = true
    }

    fun isOnlineShopEnabled(): Boolean = configManager.getConfig(FeatureFlag.HasOnlineShop)

    /** The tab that leads: the online shop's when the country makes it the default, else the offers'. */
    fun getPropertyFilters(useOnlineShopTabAsDefault: Boolean): TabType =
        if (useOnlineShopTabAsDefault) TabType.ONLINE_SHOP else TabType.OFFERS

    /** The hero carousel's rotation delay. */
    fun getRefreshIntervalMillis(): Long = configManager.getConfig(TaldaVexRotationDelay())

    /**
     * The login layer shows on start when the country asks for it, it was not shown in this run,
     * and nobody is logged in. The answer is also published to the login layer's observers.
     */
    suspend fun isLoginLayerNeededSuspend(): Boolean {
        val isNeeded = configManager.getConfig(Preference.ShowLoginDialogOnStartup()) &&
            !configManager.getConfig(Preference.LoginDialogShownThisRun()) &&
            !authenticationRepository.isLoggedIn()
        // The layer that this answer opens counts as shown in this run.
        if (isNeeded) configManager.updateLocalConfig(Preference.LoginDialogShownThisRun(true))
        loginLayer.postValue(isNeeded)
        return isNeeded
    }

    /** The first run (the app's first start, whose start page follows the onboarding) is done once the app starts again. */
    fun isFirstRunDone(): Boolean = configManager.getConfig(Preference.AppStartCounter()) > 1

    fun onLoginLayerHidden() {
        viewModelScope.launch {
            configManager.updateLocalConfig(Preference.LoginDialogShownThisRun(true))
        }
    }

    suspend fun trackTaldaVexClick(taldaVex: TaldaVexModel) {
        googleAnalyticsUtils.trackEvent(category = "hero_teaser", action = "click", label = taldaVex.title)
        firebaseUtils.trackEvent("hero_teaser_click", Bundle().putPairs("hero_teaser_name" to taldaVex.title))
    }

    /** A click on a sponsored teaser, sent to the sponsored-ad tracking. */
    fun trackImpressionView(impressionId: String, impressionPayload: String) =
        trackSponsoredTeaser(impressionId, impressionPayload, "CLICK")

    /** A sponsored teaser that stayed in view, sent to the sponsored-ad tracking. */
    fun trackImpressionClick(impressionId: String, impressionPayload: String) =
        trackSponsoredTeaser(impressionId, impressionPayload, "IMPRESSION")

    fun trackSponsoredTeaser(impressionId: String, impressionPayload: String, event: String) {
        viewModelScope.launch { sponsoredAdRepository.trackImpression(impressionId, impressionPayload, event) }
    }
}
