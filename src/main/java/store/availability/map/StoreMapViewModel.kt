/*
 * Holds the state of a store card on the map and turns taps into one-shot events for the screen.
 * setStore must run first: it records the store, maps it into storeState and seeds the website and
 * favourite flags, and the store-based actions do nothing while no store is set. Tap handlers post
 * Event2-wrapped values to private MutableLiveData exposed as read-only LiveData, while favourite
 * toggles go out as plain FavoriteChange values.
 */
package store.availability.map

import stores.StoreUtils
import mapper.StoreDetailMapper
import favorites.FavoriteChange
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.config2.ConfigKey
import app.model.store.StoreDetailModel
import app.model.store.StoreModel
import app.translation.TranslationFormatter
import appsupport.Event2
import appsupport.SystemServicesChecker
import resources.TranslationKeys

class StoreMapViewModel(
        private val googleAnalyticsUtils: AnalyticsManager,
        private val translationUtils: TranslationFormatter,
        private val configRepository: ConfigManager,
        private val googleApiUtils: SystemServicesChecker,
) : ViewModel() {
    /**
     * Labels are translated once when the ViewModel is created.
     */
    val directionsLabel: String = translationUtils.getTranslatedString(TranslationKeys.directionsLabel)
    val phoneLabel: String = translationUtils.getTranslatedString(TranslationKeys.phoneLabel)
    val websiteLabel: String = translationUtils.getTranslatedString(TranslationKeys.websiteLabel)

    /**
     * Null until setStore; navigation, details, phone and favourite actions skip when it is null.
     */
    private var selectedStore: StoreModel? = null
    /**
     * Seeded with an empty StoreDetailModel so observers get a value before setStore runs.
     */
    val storeState: MutableLiveData<StoreDetailModel> by lazy { MutableLiveData<StoreDetailModel>(StoreDetailModel()) }
    private val subtitle: MutableLiveData<String> by lazy { MutableLiveData<String>("") }
    val hasWebsite: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>(false) }
    /**
     * Has no initial value, so observers receive nothing until setStore or a favourite toggle sets
     * it.
     */
    val isOpen: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private val _phoneNumber: MutableLiveData<Event2<String>> by lazy { MutableLiveData<Event2<String>>() }
    val phoneNumber: LiveData<Event2<String>>
        get() = _phoneNumber

    private val _navigationUri: MutableLiveData<Event2<Uri>> by lazy { MutableLiveData<Event2<Uri>>() }
    val navigationUri: LiveData<Event2<Uri>>
        get() = _navigationUri

    private val _shareEvent: MutableLiveData<Event2<Any>> by lazy { MutableLiveData<Event2<Any>>() }
    val shareEvent: LiveData<Event2<Any>>
        get() = _shareEvent

    private val _storeSelected: MutableLiveData<Event2<StoreModel>> by lazy { MutableLiveData<Event2<StoreModel>>() }
    val storeSelected: LiveData<Event2<StoreModel>>
        get() = _storeSelected

    private val _favoriteChange: MutableLiveData<FavoriteChange> by lazy { MutableLiveData<FavoriteChange>() }
    val favoriteChange: LiveData<FavoriteChange>
        get() = _favoriteChange

    /**
     * Also mirrors the new checked state into isOpen so the card updates without another setStore.
     */
    fun onFavoriteToggled(checked: Boolean) {
        selectedStore?.let {
            _favoriteChange.value = FavoriteChange(it, checked)
            isOpen.value = checked
        }
    }

    fun onShareRequested() {
        // A fresh Any() each time makes every share request a distinct event with no payload.
        _shareEvent.value = Event2(Any())
    }

    fun openNavigation() {
        selectedStore?.let { store ->
            val (latitude, longitude) = StoreUtils.getCoordinates(store)
            // Google Maps geo URI when Google services are available, Petal Maps otherwise
            val uri = Uri.parse(
                    if (googleApiUtils.isPlayServicesAvailable())
                        "geo:" + latitude + "," + longitude + "?q=" + Uri.encode(StoreUtils.getAddress(store, false))
                    else
                        "petalmaps://navigation?daddr=" + latitude + "," + longitude + "&type=drive")

            _navigationUri.value = Event2(uri)
        }
    }

    fun openDetails() {
        selectedStore?.let { _storeSelected.value = Event2(it) }
    }

    fun dialPhone() {
        selectedStore?.let { store ->
            store.getPhoneNumber()?.let {
                // Posted only when the store has a phone number.
                _phoneNumber.value = Event2(it)
            }
        }
    }

    fun setStore(storeModel: StoreModel) {
        // Stored before the LiveData updates so observers reacting to them already see the new
        // store.
        selectedStore = storeModel
        // Distances follow the ShowMiles config value read at this moment.
        storeState.value = StoreDetailMapper.toStoreDetailModel(storeModel, translationUtils, configRepository.getConfig(ConfigKey.ShowMiles))

        // True only for a non-null, non-empty operator URL.
        hasWebsite.value = !storeModel.store.storeOperatorUrl.isNullOrEmpty()
        isOpen.value = StoreUtils.isFavorite(storeModel, configRepository)
    }

    fun trackShare(customDimensions: CustomDimensions) {
        // Category, action and label are fixed; only the custom dimensions vary per call.
        googleAnalyticsUtils.trackEvent("share", "click", "store", customDimensions)
    }

}
