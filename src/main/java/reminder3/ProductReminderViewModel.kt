/*
 * Loads product reminders from two sources, locally stored alarm reminders and back-in-stock
 * subscriptions, and merges them into one list exposed through LiveData, along with one-shot
 * select and date events, transient messages and a ReminderState. refresh() sets LOADING, checks
 * notification permission, fetches both sources in parallel and posts EMPTY or READY with the
 * list. Each loaded model gets callbacks that route clicks, date edits and deletes back into this
 * view model. Deleting and clearing change the list held in _reminders in place and then repost it
 * through refreshViewState. Most work runs on ioDispatcher in viewModelScope, so results reach
 * observers through postValue.
 */
package reminder3

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.animation.NetworkStateMonitor
import app.backinstock.BackInStockSynchronizer
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import appsupport.Event2
import com.velvevex.eci.service.local.receiver.ProductReminderReceiver
import com.velvevex.eci.service.viewstatemodel.ProductReminderModel
import com.velvevex.eci.service.viewstatemodel.ProductReminderType
import com.velvevex.eci.service.viewstatemodel.mapper.toBackInStockReminderModel
import com.velvevex.mobile.push.NotificationPermissionManager
import com.velvevex.mobile.push.backinstock.repository.model.BackInStockNotification
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import product.reminder.ProductReminderRepository
import product.reminder.state.ReminderState

class ProductReminderViewModel(
    private val application: Application,
    private val productReminderRepository: ProductReminderRepository,
    private val backInStockRepository: BackInStockSynchronizer,
    private val alarmManager: AlarmManager,
    private val notificationPermissionManager: NotificationPermissionManager,
    private val translationUtils: TranslationFormatter,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val lidlConnectionManager: NetworkStateMonitor,
    private val configRepository: ConfigManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Stays null until refresh first posts a list, so deleting, clearing, toggling edit mode and
     * hasReminders find no list before then.
     */
    private val _reminders = MutableLiveData<MutableList<ProductReminderModel>>()
    val reminders: LiveData<MutableList<ProductReminderModel>>
        get() = _reminders

    private val _reminderSelectEvent = MutableLiveData<Event2<ProductReminderModel>>()
    val reminderSelectEvent: LiveData<Event2<ProductReminderModel>>
        get() = _reminderSelectEvent

    private val _reminderDateEvent = MutableLiveData<Event2<ProductReminderModel>>()
    val reminderDateEventLiveData: LiveData<Event2<ProductReminderModel>>
        get() = _reminderDateEvent

    /**
     * Starts as an empty list so observers see no message at first; showTemporaryMessage posts a
     * one-element list.
     */
    private val _messages = MutableLiveData(emptyList<String>())
    val messages: LiveData<List<String>>
        get() = _messages

    /**
     * Public and mutable; viewStateLiveData wraps it with distinctUntilChanged, so a repeated
     * state such as LOADING posted twice reaches observers only once.
     */
    val viewState = MutableLiveData<ReminderState>()

    val viewStateLiveData: LiveData<ReminderState>
        get() = viewState.distinctUntilChanged()

    /**
     * The translated strings are resolved once, when the view model is constructed.
     */
    val title = translationUtils.getTranslatedString(
        ResourceIdsSecond.reminderListTitle
    )
    /**
     * True for READY, REQUEST_ERROR and EDIT, and false for LOADING, EMPTY and
     * NOTIFICATION_PERMISSION_DISABLED.
     */
    val editEnabled = viewState.map { state ->
        state == ReminderState.READY || state == ReminderState.REQUEST_ERROR || state == ReminderState.EDIT
    }

    val emptyDescription = translationUtils.getTranslatedString(
        ResourceIdsSecond.reminderEmptyDescription
    )
    val emptyTitle = translationUtils.getTranslatedString(
       ResourceIdsSecond.reminderEmptyTitle
    )
    val subtitle = translationUtils.getTranslatedString(
        ResourceIdsSecond.reminderListSubtitle
    )



    /**
     * coroutineScope lets both fetches run at the same time; if either one throws, the other is
     * cancelled and the exception reaches refresh.
     */
    private suspend fun loadAllReminders(): MutableList<ProductReminderModel> = coroutineScope {
        val alarmReminders = async { fetchAlarmReminders() }
        val backInStockReminders = async { fetchBackInStockReminders() }
        mergeAndSortReminders(alarmReminders.await(), backInStockReminders.await())
    }

    private suspend fun fetchAlarmReminders(): List<ProductReminderModel> {
        val country = configRepository.getConfig(Preference.CountryCode())
        val language = configRepository.getConfig(Preference.LanguageCode())
        // apply returns the same model, so the listeners close over the instance that ends up in
        // the list, and the events carry that instance.
        return productReminderRepository.fetchReminderModels(country, language).map { model ->
            model.apply {
                productReminderClickListener = { _reminderSelectEvent.postValue(Event2(model)) }
                productReminderUpdateListener = { _reminderDateEvent.postValue(Event2(model)) }
                // Deleting from a row starts its own coroutine through deleteReminder.
                productReminderDeleteListener = { deleteReminder(model) }
            }
        }
    }

    /**
     * Both config values must be true; otherwise the list holds only alarm reminders.
     */
    private suspend fun fetchBackInStockReminders(): List<ProductReminderModel> =
        if (configRepository.getConfig(FeatureFlag.BackInStock) &&
            configRepository.getConfig(FeatureSetting.IsTrackingForMarketingCloudEnabled())
        ) {
            // The mapper sets no update listener, so only alarm reminders can raise a date event.
            backInStockRepository.filterBackInStock().map { it.mapBackInStockNotification() }
        } else {
            emptyList()
        }

    // Back-in-stock reminders come first, followed by alarm reminders, each sorted by date.
    private fun mergeAndSortReminders(
        alarmReminders: List<ProductReminderModel>?,
        backInStockReminders: List<ProductReminderModel>
    ): MutableList<ProductReminderModel> {
        val merged = mutableListOf<ProductReminderModel>()
        // Example: back-in-stock dates 5 and 2 with an alarm dated 3 give the order 2, 5, 3,
        // because each group is sorted on its own.
        merged.addAll(backInStockReminders.sortedBy { it.reminderDate })
        if (alarmReminders != null) {
            merged.addAll(alarmReminders.sortedBy { it.reminderDate })
        }
        return merged
    }

    private fun BackInStockNotification.mapBackInStockNotification(): ProductReminderModel =
        toBackInStockReminderModel(translationUtils).apply {
            // Inside apply, this is the new model, so the events and the delete act on that model.
            productReminderClickListener = { _reminderSelectEvent.postValue(Event2(this)) }
            productReminderDeleteListener = { deleteReminder(this) }
        }

    // Shows the message for two seconds, then clears it again.
    private suspend fun showTemporaryMessage() = viewModelScope.launch(ioDispatcher) {
        _messages.postValue(
            listOf(
                translationUtils.getTranslatedString(
                    ResourceIdsSecond.reminderExpiredDeletedMessage
                )
            )
        )
        delay(2_000)
        _messages.postValue(emptyList())
    }

    fun trackReminderListEvent(
        action: String,
        label: String = "",
        customDimensions: CustomDimensions = CustomDimensions()
    ) {
        // Every event goes under the "reminder_list" category; the label defaults to empty.
        googleAnalyticsUtils.trackEvent(
            category = "reminder_list",
            action = action,
            label = label,
            customDimensions = customDimensions
        )
    }

    fun logFirebaseEvent(event: String, productId: String) {
        // An empty productId sends an empty Bundle; otherwise the Bundle carries it under
        // "product_id".
        firebaseUtils.trackEvent(
            event,
            productId.takeIf { it.isNotEmpty() }
                ?.let { Bundle().putPairs("product_id" to it) }
                ?: Bundle()
        )
    }

    fun trackScreenView() {
        googleAnalyticsUtils.trackScreen("/reminder/")
        firebaseUtils.trackScreenView("/reminder/")
    }

    fun scheduleAlarm(productReminder: ProductReminderModel, selectedDate: Date) {
        // Only ALARM reminders are rescheduled, and nothing happens if the repository holds no
        // stored reminder for the productId.
        if (productReminder.type != ProductReminderType.ALARM) return
        productReminderRepository.getReminder(productReminder.productId)?.let { reminder ->
            reminder.reminderTime = selectedDate.time
            // The stored time is written first, so the persisted reminder matches the alarm that
            // follows.
            productReminderRepository.insert(reminder)
            val receiverIntent = Intent(application, ProductReminderReceiver::class.java)
                .putExtra("EXTRA_PRODUCT_ID", productReminder.productId)
            val pendingIntentFlags =
                (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The request code and the intent depend only on the productId, so the same product
            // always yields a matching PendingIntent. That lets cancel remove an earlier alarm for
            // the product, and FLAG_UPDATE_CURRENT refreshes the extra. FLAG_IMMUTABLE is required
            // for apps targeting API 31 or later.
            val pendingIntent = PendingIntent.getBroadcast(
                application,
                productReminder.productId.hashCode(),
                receiverIntent,
                pendingIntentFlags
            )
            alarmManager.cancel(pendingIntent)
            // canScheduleExactAlarms exists only from API 31; below that exact alarms need no
            // permission. Without the permission, set() is used, and the system may deliver it
            // later than selectedDate.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                alarmManager.canScheduleExactAlarms()
            ) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, selectedDate.time, pendingIntent)
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, selectedDate.time, pendingIntent)
            }
        }
    }

    fun deleteReminder(productReminder: ProductReminderModel) = viewModelScope.launch(ioDispatcher) {
        // NOTIFICATION reminders are unsubscribed by productErp, ALARM reminders go through the
        // reminder repository by productId, and other types are only removed from the list.
        when (productReminder.type) {
            ProductReminderType.NOTIFICATION -> backInStockRepository.unsubscribe(productReminder.productErp)
            ProductReminderType.ALARM -> productReminderRepository.countForProduct(productReminder.productId)
            else -> Unit
        }
        // remove matches by equals; if the model is not in the list, the list is reposted
        // unchanged.
        _reminders.value?.remove(productReminder)
        refreshViewState()
    }

    fun clearNotificationReminders() {
        viewModelScope.launch(ioDispatcher) {
            // When offline, nothing is deleted and the screen shows REQUEST_ERROR.
            if (!lidlConnectionManager.isCurrentlyConnected()) {
                viewState.postValue(ReminderState.REQUEST_ERROR)
                return@launch
            }

            viewState.postValue(ReminderState.LOADING)

            // Each back-in-stock subscription is cancelled one at a time; alarm reminders are
            // removed all at once by clear() below.
            _reminders.value?.filter { it.type == ProductReminderType.NOTIFICATION }
                ?.forEach { backInStockRepository.unsubscribe(it.productErp) }

            productReminderRepository.clear()
            // Emptying the list makes refreshViewState post EMPTY.
            _reminders.value?.clear()
            refreshViewState()
        }
    }

    fun hasReminders(): Boolean {
        // Returns false both before the first load and for an empty list.
        return _reminders.value?.isNotEmpty() ?: false
    }

    fun refresh() = viewModelScope.launch(ioDispatcher) {
        viewState.postValue(ReminderState.LOADING)
        // With notifications disabled, no list is loaded or posted, so any earlier list stays in
        // _reminders.
        if (notificationPermissionManager.isNotificationsDisabled()) {
            viewState.postValue(ReminderState.NOTIFICATION_PERMISSION_DISABLED)
            return@launch
        }
        val loaded = loadAllReminders()
        // The state is posted before the list, so observers may see READY before the new list
        // arrives.
        viewState.postValue(if (loaded.isEmpty()) ReminderState.EMPTY else ReminderState.READY)
        _reminders.postValue(loaded)
    }

    fun handleConfigFlag() = viewModelScope.launch(ioDispatcher) {
        // The message shows only while this preference is true; the preference is then set to
        // false, so the message appears once per time it is set.
        val wasDeleted = configRepository.getConfig(Preference.ProductReminderExpiredDeleted())
        if (!wasDeleted) return@launch
        showTemporaryMessage()
        configRepository.updateLocalConfig(
            Preference.ProductReminderExpiredDeleted(false)
        )
    }

    fun toggleEditMode() {
        // READY switches to EDIT, and any other state, including EDIT, LOADING or EMPTY, switches
        // to READY.
        val newState = if (viewState.value == ReminderState.READY) {
            ReminderState.EDIT
        } else {
            ReminderState.READY
        }
        if (newState == viewState.value) return
        viewState.postValue(newState)
        // Sets the observable flag on each loaded row so that every row follows the new mode.
        _reminders.value?.forEach { reminder ->
            reminder.isInEditState.set(newState == ReminderState.EDIT)
        }
    }

    private fun refreshViewState() {
        // Reposts the same list instance after it was changed in place so that observers redraw.
        // Only an empty list changes the state, to EMPTY; a non-empty list keeps its current
        // state.
        _reminders.value?.let {
            _reminders.postValue(it)
            if (it.isEmpty()) {
                viewState.postValue(ReminderState.EMPTY)
            }
        }
    }

    fun isFeatureEnabled(): Boolean {
        // Reads the UseEanInBackInStock config key directly on each call, so no value is cached
        // here.
        return configRepository.getConfig(ConfigKey.UseEanInBackInStock)
    }

}
