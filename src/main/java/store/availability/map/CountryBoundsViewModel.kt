/*
 * Supplies a store map screen with values read from the configuration manager, resources and
 * translations. Country bounds, the selected store and the permission flag are read from
 * ConfigManager on every call instead of being cached, so they follow later config changes. The
 * DoNotAskAgainForPermission preference is read directly by isFeatureEnabled, observed through
 * getFlagLive and written by refreshConfig. Zoom level and visibility are held in the object and
 * survive between calls for as long as the ViewModel lives.
 */
package store.availability.map

import stores.StoreUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.abtest.PreferenceSetting
import app.animation.ResourceHelper
import app.config.ConfigManager
import app.model.store.StoreModel
import app.translation.TranslationFormatter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.velvevex.mobile.model.remote.Store
import kotlinx.coroutines.launch
import resources.Dimens
import resources.TranslationKeys
import java.util.Locale

class CountryBoundsViewModel(
    private val configRepository: ConfigManager,
    private val resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter
) : ViewModel() {
    val loadingState: ObservableInt = ObservableInt(5)
    private val visibility: ObservableBoolean = ObservableBoolean(false)
    /**
     * Translated once at construction, so a later language change is not picked up by this
     * instance.
     */
    val mapLabel: String = translationUtils.getTranslatedString(TranslationKeys.mapLabel)
    /**
     * Starts at -1 and holds whatever setZoomLevel last stored; no range check is applied.
     */
    private var zoomLevel = -1f

    /**
     * Re-read from resources on each access rather than cached, as is markerOffset.
     */
    val markerSize: Float
        get() = resourceUtils.getTypedValue(Dimens.markerSize).getFloat()

    val markerOffset: Float
        get() = resourceUtils.getTypedValue(Dimens.markerOffset).getFloat()

    // Map bounds of the configured country, the suffix after the last "_" being the country code
    fun getCountryBounds(): LatLngBounds {
        // Example: "en_nl" gives lastIndexOf("_") = 2, so the uppercased text from index 3, "NL",
        // is matched; with no "_" the index is -1 + 1 = 0 and the whole code is matched, so "de"
        // becomes "DE". The index is taken from the original string, which relies on uppercasing
        // keeping the length unchanged, as it does for ASCII codes.
        val countryCode = configRepository.getConfig(Preference.CountryCode())
        // Each pair is the southwest corner followed by the northeast corner, the order
        // LatLngBounds requires; any code not listed falls through to the final, much wider box.
        return when (countryCode
            .uppercase(Locale.ROOT)
            .substring(countryCode.lastIndexOf("_") + 1)) {
            "BG" -> LatLngBounds(LatLng(41.2354469, 22.3573446), LatLng(44.2153059, 28.7292001))
            "HR" -> LatLngBounds(LatLng(42.3385087, 13.3649), LatLng(46.5549857, 19.4480523))
            "NL" -> LatLngBounds(
                LatLng(50.80372101, 3.31497114423),
                LatLng(53.5104033474, 7.09205325687)
            )
            "BE" -> LatLngBounds(LatLng(49.497013, 2.5240999), LatLng(51.5051449, 6.408124099999999))
            "FI" -> LatLngBounds(LatLng(59.693623, 20.4565002), LatLng(70.0922932, 31.5870999))
            "DE" -> LatLngBounds(LatLng(47.2701115, 5.8663425), LatLng(55.0815, 15.0418962))
            "AT" -> LatLngBounds(
                LatLng(46.37233579999999, 9.530783399999999),
                LatLng(49.0206081, 17.1607329)
            )
            "FR" -> LatLngBounds(LatLng(41.3253001, -5.5591), LatLng(51.1241999, 9.6624999))
            "GB" -> LatLngBounds(
                LatLng(49.959999905, -7.57216793459),
                LatLng(58.6350001085, 1.68153079591)
            )
            "DK" -> LatLngBounds(
                LatLng(54.4317001, 7.855200099999999),
                LatLng(58.02846, 15.2298)
            )
            "IE" -> LatLngBounds(
                LatLng(51.6693012559, -9.97708574059),
                LatLng(55.1316222195, -6.03298539878)
            )
            "IT" -> LatLngBounds(
                LatLng(36.619987291, 6.7499552751),
                LatLng(47.1153931748, 18.4802470232)
            )
            "CH" -> LatLngBounds(LatLng(45.81792, 5.95608), LatLng(47.8084546, 10.4923401))
            "LU" -> LatLngBounds(
                LatLng(49.447779, 5.7356699),
                LatLng(50.18282, 6.530970099999999)
            )
            "NI" -> LatLngBounds(
                LatLng(54.02260990000001, -8.17754),
                LatLng(55.31294, -5.4267901)
            )
            "MT" -> LatLngBounds(
                LatLng(35.79960000000001, 14.1801001),
                LatLng(36.0853, 14.5765999)
            )
            "SE" -> LatLngBounds(LatLng(55.0059799, 10.5798), LatLng(69.0599709, 24.1773101))
            "SI" -> LatLngBounds(
                LatLng(45.4218356, 13.3753355),
                LatLng(46.876659, 16.6107038)
            )
            "CZ" -> LatLngBounds(LatLng(48.5518081, 12.090589), LatLng(51.0557185, 18.8592361))
            "HU" -> LatLngBounds(LatLng(45.7370889, 16.1133078), LatLng(48.585234, 22.8965438))
            "RS" -> LatLngBounds(
                LatLng(43.262447, 19.111251),
                LatLng(44.262447, 22.825847)
            )
            "GR" -> LatLngBounds(LatLng(34.5428, 19.3098), LatLng(41.7488784, 29.6527999))
            "ES" -> LatLngBounds(
                LatLng(27.4985, -18.2648001),
                LatLng(43.8504, 4.6362)
            )
            "PL" -> LatLngBounds(
                LatLng(49.0273953314, 14.0745211117),
                LatLng(54.8515359564, 24.0299857927)
            )
            "RO" -> LatLngBounds(
                LatLng(43.6186193, 20.2617591),
                LatLng(48.26518, 29.77839999999999)
            )
            "SK" -> LatLngBounds(
                LatLng(47.731159, 16.8331821),
                LatLng(49.613805, 22.5658602)
            )
            "CY" -> LatLngBounds(
                LatLng(34.6304001, 32.2459),
                LatLng(35.7071999, 34.60450000000001)
            )
            "LT" -> LatLngBounds(
                LatLng(53.8967949, 20.931),
                LatLng(56.45032089999999, 26.835523)
            )
            else -> LatLngBounds(LatLng(34.5428, -31.4647999), LatLng(82.1673907, 74.3555001))
        }
    }

    /**
     * Read from config on every access, so it reflects the store most recently saved under
     * SelectedStore.
     */
    val currentStore: Store
        get() = configRepository.getConfig(PreferenceSetting.SelectedStore())

    fun getFlagLive(): LiveData<Boolean> {
        // Observes the same preference that isFeatureEnabled reads and refreshConfig writes.
        return configRepository.getConfigLiveData(Preference.DoNotAskAgainForPermission())
    }

    fun getZoomLevel(): Float {
        return zoomLevel
    }

    /**
     * Only stores the value for later getZoomLevel calls; nothing here reacts to the change.
     */
    fun setZoomLevel(zoomLevel: Float) {
        this.zoomLevel = zoomLevel
    }

    fun hasStore(): Boolean {
        // True when the selected store has a non-empty id; an empty id counts as no store.
        return currentStore.storeId.length > 0
    }

    fun isStoreOpen(storeModel: StoreModel): Boolean {
        // Delegates to StoreUtils.isFavorite with this model and the config manager and returns
        // its result unchanged.
        return StoreUtils.isFavorite(storeModel, configRepository)
    }

    fun getVisibility(): ObservableBoolean {
        return visibility
    }

    fun isFeatureEnabled(): Boolean {
        // Falls back to true when the preference has no stored value.
        return configRepository.getConfig(Preference.DoNotAskAgainForPermission(defaultValue = true))
    }
    /**
     * Launched in viewModelScope, so the write is cancelled if the ViewModel is cleared first; the
     * returned Job lets callers wait, but they need not.
     */
    fun refreshConfig() = viewModelScope.launch {
        configRepository.updateLocalConfig(Preference.DoNotAskAgainForPermission(false))
    }

}
