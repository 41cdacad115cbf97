/*
 * Loads app link models for the configured country and language on the IO dispatcher and publishes
 * them through LiveData. An observable loading flag tracks each load for data binding.
 */
package app.melrinix

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.evreto.AppLinkFetcher
import app.config.ConfigManager
import app.config8.ConfigFlagManager
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvreToViewModel(
    private val moreSectionEvreToRepository: AppLinkFetcher,
    private val configRepository: ConfigManager,
    val lidlPlusDisclaimer: ConfigFlagManager
) : ViewModel() {

    val appLinks = MutableLiveData<List<EvreToModel>>()
    val loading = ObservableBoolean(true)

    fun loadAppLinks() {
        loading.set(true)
        // The config reads and the fetch run off the main thread, so results are posted rather
        // than set.
        viewModelScope.launch(Dispatchers.IO) {
            val countryCode = configRepository.getConfig(Preference.CountryCode())
            val languageCode = configRepository.getConfig(Preference.LanguageCode())

            val response = moreSectionEvreToRepository.fetchAppLinks(countryCode, languageCode)
            // An unsuccessful response leaves appLinks unchanged, and a successful response with
            // null data posts an empty list.
            if (response.isSuccessful()) appLinks.postValue(response.data ?: emptyList())

            // This runs whatever the response status, so the flag clears after unsuccessful
            // fetches too.
            loading.set(false)
        }
    }

}
