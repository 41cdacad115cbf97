/*
 * Supplies the text and state for a connectivity error screen: its labels are translated once at
 * construction, while three LiveData flags drive the screen. The header and description depend on
 * whether the network monitor reports a connection at that moment. When the view model is
 * registered as a lifecycle observer, each resume recomputes both the offline and link flags.
 * startLoadingTimeout raises the loading flag for three seconds.
 */
package com.velvevex.eci.ui.connectivity.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.NetworkStateMonitor
import app.config.ConfigManager
import app.config2.ConfigKey
import app.flyer.FlyerRepository
import app.network.client.BackendHttpClientFactory
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import appsupport.Event2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class ConnectivityErrorViewModel(
    translationUtils: TranslationFormatter,
    private val flyerRepository: FlyerRepository,
    private val lidlConnectionManager: NetworkStateMonitor,
    private val okHttpBuilder:  BackendHttpClientFactory,
    configRepository: ConfigManager
) : ViewModel(), LifecycleObserver
{
    // Read once; an empty value keeps linkEnabled false in onResume.
    val configValue = configRepository.getConfig(ConfigKey.CheckoutBaseUrl)
    // Chosen from the connection state at construction and uppercased in the default locale; it
    // does not follow later connectivity changes.
    val headerText = translationUtils.getTranslatedString(
        if (isConnected()) ResourceIdsSecond.resIdLowerV else ResourceIdsSecond.resIdLowerT
    ).uppercase(Locale.getDefault())
    val descriptionText = translationUtils.getTranslatedString(
        if (isConnected()) ResourceIdsSecond.resIdLowerW else ResourceIdsSecond.resIdLowerU
    )
    val retryText = translationUtils.getTranslatedString(ResourceIdsSecond.resIdLowerX)
    val settingsText = translationUtils.getTranslatedString(ResourceIdsSecond.resIdLowerL0)
    val closeText = translationUtils.getTranslatedString(ResourceIdsSecond.resIdLowerK0)
    val helpText = translationUtils.getTranslatedString(ResourceIdsSecond.resIdLowerJ0)
    val cancelText = translationUtils.getTranslatedString(ResourceIdsSecond.resIdLowerI0)
    val offlineVisible = MutableLiveData<Boolean>()
    val linkEnabled = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>(false)
    // Not stored: each read fetches from the monitor again.
    val connectivityState: LiveData<Event2<Boolean>>
        get() = lidlConnectionManager.getNetworkStatus()

    fun isConnected() = lidlConnectionManager.isCurrentlyConnected()

    // Builds a new client and evicts only its HTTP cache; if the client has no cache, the safe
    // call does nothing.
    fun refreshFlyers() = viewModelScope.launch(Dispatchers.IO) {
        val httpClient = okHttpBuilder.createClient()
        httpClient.cache?.evictAll()
    }

    fun startLoadingTimeout() = viewModelScope.launch(Dispatchers.IO) {
        loading.postValue(true)
        val timer = Timer()
        // Runs on the Timer's own thread after 3000 ms, so it must use postValue; cancelling ends
        // that thread. Each call starts its own timer, and the first to fire clears loading.
        timer.schedule(object : TimerTask() {
            override fun run() {
                loading.postValue(false)
                timer.cancel()
            }
        }, 3000L)
    }

    // Called only when this view model has been added as an observer to a lifecycle.
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The stored flyers are counted off the main thread, where Room refuses queries.
        viewModelScope.launch(Dispatchers.IO) { offlineVisible.postValue(flyerRepository.hasFlyers()) }
        // This value is posted at once, so it may arrive before offlineVisible, which waits for
        // the IO query.
        linkEnabled.postValue(isConnected() && configValue.isNotEmpty())
    }
}
