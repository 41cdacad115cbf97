/*
 * Stores an incoming URL through the mapping repository. It then posts one event that pairs the
 * returned id, as a string, with whether the URL's host ends in a fixed shop domain.
 */
package app.product2

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appsupport.Event2
import java.net.URL
import url.mapping.UrlMappingRepository

class UrlMappingViewModel(
    private val urlMappingRepository: UrlMappingRepository
) : ViewModel() {

    private val url = ObservableField<String>("")

    private val urlResult = MutableLiveData<Event2<Pair<String,Boolean>>>()

    fun resolveUrl(url: String) {
        val uid = urlMappingRepository.insertUrl(url)
        // The URL constructor throws MalformedURLException on unparseable input, and the insert
        // above has already run by then.
        val incomingUrl = URL(url)

        urlResult.postValue(Event2((Pair(uid.toString(), incomingUrl.host.endsWith("mobile.shop.example")))))
    }

    fun getUrlResult(): LiveData<Event2<Pair<String,Boolean>>> = urlResult

    fun getUrl() = url
}
