/*
 * Holds the country-selection screen's state as LiveData. loadCountries fetches the list on the IO
 * dispatcher and posts it along with a LOADING, READY or ERROR state. selectCountryAt checks one
 * entry and remembers its code, and findSelectedCountry uses that code to pick from the loaded
 * list. checkConsent sends a one-shot Event to one of two streams based on a config flag, and
 * postCountrySelection emits a chosen country the same way.
 */
package countryselection

import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.country2.CountryListLoader
import app.firebase.AnalyticsTracker
import appsupport.Event
import com.velvevex.eci.service.viewstatemodel.CountryModel
import com.velvevex.eci.ui.countryselection.view.enums.CountrySelectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CountrySelectionViewModel(
    private val countryRepository: CountryListLoader,
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val configRepository: ConfigManager
) : ViewModel() {

    private val consentGranted = MutableLiveData<Event<Any>>()
    private val consentDenied = MutableLiveData<Event<Any>>()
    private val countrySelectionEvent = MutableLiveData<Event<CountryModel>>()
    private val selectionState = MutableLiveData(CountrySelectionState.LOADING)
    private val countries = MutableLiveData<List<CountryModel>>()
    /**
     * Stays empty until selectCountryAt succeeds, and findSelectedCountry treats empty as no
     * preference.
     */
    private var selectedCountryCode: String = ""

    fun getCountries(): MutableLiveData<List<CountryModel>> {
        return countries
    }
    /**
     * Searches the last delivered list. If the list is unset or empty, or lacks the code, it sets
     * ERROR with setValue, so it must be called on the main thread.
     */
    fun findSelectedCountry(): CountryModel? {
        val selectedCountry = countries.value?.firstOrNull {
            selectedCountryCode.isEmpty() || it.countryCode == selectedCountryCode // with no selected code the first country matches
        }
        return if (selectedCountry != null) {
            selectedCountry
        } else {
            selectionState.value = CountrySelectionState.ERROR
            null
        }
    }

    fun getSelectionState(): MutableLiveData<CountrySelectionState> {
        return selectionState
    }

    fun getCountrySelectionEvent(): LiveData<Event<CountryModel>> = countrySelectionEvent

    fun loadCountries(force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call resets to LOADING, so observers see a reload even after an earlier
            // success. Posted, as this runs off the main thread.
            selectionState.postValue(CountrySelectionState.LOADING)
            val response = countryRepository.loadCountries(force)
            if (response.isSuccessful()) {
                countries.postValue(response.data)
                selectionState.postValue(CountrySelectionState.READY)
            } else
                selectionState.postValue(CountrySelectionState.ERROR)
        }
    }


    fun checkConsent() {
        // A true config value goes to consentGranted and a false one to consentDenied, both via
        // setValue on the calling thread.
        if (configRepository.getConfig(FeatureSetting.ShowPrivacyScreen()))
            consentGranted.value = Event(Any())
        else
            consentDenied.value = Event(Any())
    }


    /**
     * Returns the Job so a caller can wait until the cookies are removed; the null callback asks
     * for no completion result.
     */
    fun clearCookies(): Job = viewModelScope.launch(Dispatchers.IO) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
    }

    fun selectCountryAt(position: Int) {
        val currentCountries = countries.value ?: emptyList()
        // Out-of-range positions such as -1, or 3 for a three-item list, leave both the list and
        // the stored code unchanged.
        if (position > -1 && position < currentCountries.size) {
            val updatedList = mutableListOf<CountryModel>()
            // The same CountryModel objects are changed in place, and only the list container is
            // new, so observers receive a new reference.
            currentCountries.forEachIndexed { index, country ->
                if (country.isChecked) country.isChecked = false
                if (index == position) country.isChecked = true
                updatedList.add(country)
            }
            countries.postValue(updatedList)
            // Reads from updatedList because postValue has not yet delivered the new list to
            // countries.value.
            selectedCountryCode = updatedList[position].countryCode
        }

    }

    /**
     * Posting from IO means observers get the event later on the main thread.
     */
    fun postCountrySelection(model: CountryModel) = viewModelScope.launch(Dispatchers.IO) {
        countrySelectionEvent.postValue(Event(model))
    }

    fun trackScreenView() {
        googleAnalyticsUtils.trackScreen("/country_selection/")
        firebaseUtils.trackScreenView("/country_selection/")
    }

    fun getConsentGranted(): LiveData<Event<Any>> {
        return consentGranted
    }

    fun getConsentDenied(): LiveData<Event<Any>> {
        return consentDenied
    }
}
