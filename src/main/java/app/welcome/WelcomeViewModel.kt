/*
 * Drives a three-page welcome tutorial. It builds the page items from config, tracks the selected
 * page and publishes events for the two action buttons, closing and completion. Completing writes
 * local config so the privacy screen and onboarding are switched off. loadItems should run before
 * setSelectedPage, because the last-page check counts the loaded items.
 */
package app.welcome

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.resources.CartDispatchers
import app.resources.ResourceIdsSecond
import tutorial.TutorialItem
import tutorial.TutorialItemButton
import app.ui.helpers.setIfNullLazy
import appsupport.Event
import kotlinx.coroutines.launch

internal class WelcomeViewModel(
    private val configRepository: ConfigManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker
) : ViewModel() {

    private val _items = MutableLiveData<List<TutorialItem>>()
    /**
     * Starts as false and changes only through setSelectedPage.
     */
    private val _isLastPage = MutableLiveData<Boolean>(false)
    /**
     * Each action publishes a new Event(true) object rather than reusing one.
     */
    private val _firstActionEvents = MutableLiveData<Event<Boolean>>()
    private val _secondActionEvents = MutableLiveData<Event<Boolean>>()
    private val _closeEvents = MutableLiveData<Event<Boolean>>()
    private val _completeEvents = MutableLiveData<Event<Boolean>>()

    /**
     * Zero-based index of the page currently shown.
     */
    private var _selectedPage = 0

    /**
     * A store counts as selected only when its storeId is non-empty. That choice picks the
     * subtitle and is also passed as the button's third argument.
     */
    private fun createStoreItem(): TutorialItem {
        val selectedStore = configRepository.getConfig(PreferenceSetting.SelectedStore())
        val hasSelectedStore = selectedStore.storeId.isNotEmpty()
        val subtitle = if (hasSelectedStore) ResourceIdsSecond.welcomeStoreSelectedText else ResourceIdsSecond.welcomeStoreUnselectedText
        // The store button ignores its view and only requests that the tutorial close.
        val actionClickListener = View.OnClickListener { onStoreClicked(it) }
        val action = TutorialItemButton(ResourceIdsSecond.welcomeStoreActionText, actionClickListener, hasSelectedStore)
        return TutorialItem(CartDispatchers.welcomeStoreImage, ResourceIdsSecond.welcomeStoreTitle, subtitle, action)
    }

    private fun createInfoItem(): TutorialItem {
        // The HasOnlineShop flag only swaps the info page's image; its title and text stay fixed.
        val hasOnlineShop = configRepository.getConfig(FeatureFlag.HasOnlineShop)
        val image = if (hasOnlineShop) CartDispatchers.welcomeInfoOnlineShopImage else CartDispatchers.welcomeInfoImage
        return TutorialItem(image, ResourceIdsSecond.welcomeInfoTitle, ResourceIdsSecond.welcomeInfoText)
    }

    private fun onStoreClicked(view: View) {
        requestClose()
    }

    val completeEvents: LiveData<Event<Boolean>>
        get() = _completeEvents
    val firstActionEvents: LiveData<Event<Boolean>>
        get() = _firstActionEvents
    val secondActionEvents: LiveData<Event<Boolean>>
        get() = _secondActionEvents
    val closeEvents: LiveData<Event<Boolean>>
        get() = _closeEvents

    val titleText = ObservableField("")
    val actionText = ObservableField("")
    val selectedPage: Int
        get() = _selectedPage
    val items: LiveData<List<TutorialItem>>
        get() = _items
    val isLastPage: LiveData<Boolean>
        get() = _isLastPage

    /**
     * Both config-based items are built on every call, before setIfNullLazy is reached, so the
     * config is read each time. The pages run info, second page, store, which makes the store page
     * index 2.
     */
    fun loadItems() {
        val storeItem = createStoreItem()
        val infoItem = createInfoItem()
        _items.setIfNullLazy {
            listOf(
                infoItem,
                TutorialItem(CartDispatchers.welcomeSecondPageImage, ResourceIdsSecond.welcomeSecondPageTitle, ResourceIdsSecond.welcomeSecondPageText),
                storeItem
            )
        }
    }

    fun onFirstActionClick(view: View) {
        _firstActionEvents.setValue(Event(true))
    }

    fun onSecondActionClick(view: View) {
        _secondActionEvents.setValue(Event(true))
    }

    /**
     * With 3 items, page 2 sets isLastPage true and page 1 sets it false. Before items load the
     * size is 0, so the target index is -1 and no non-negative page counts as last.
     */
    fun setSelectedPage(value: Int) {
        _selectedPage = value
        _isLastPage.setValue(_selectedPage == (_items.value ?: emptyList<TutorialItem>()).size - 1)
    }

    fun requestClose() {
        _closeEvents.setValue(Event(true))
    }

    /**
     * Both config updates run in order inside viewModelScope, and the complete event is published
     * only after the second one returns.
     */
    fun completeWelcome() = viewModelScope.launch {
        configRepository.updateLocalConfig(FeatureSetting.ShowPrivacyScreen(false))
        configRepository.updateLocalConfig(Preference.ShowOnboarding(false))
        _completeEvents.setValue(Event(true))
    }

    fun showWelcomePage(pageNumberZeroBased: Int) {
        // Screen names are one-based: page 0 is tracked as "/welcome_1/".
        val name = String.format("/welcome_%d/", pageNumberZeroBased + 1)
        // The same name is sent to both trackers, as a screen view to one and as an event to the
        // other.
        googleAnalyticsUtils.trackScreen(name)
        firebaseUtils.trackEvent(name)
    }
}
