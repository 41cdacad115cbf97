/*
 * Exposes the inbox screen's state and handles its user actions. Repository message lists are
 * mapped to Empty or Loaded screen states, and edit mode is held in a state flow that the badge
 * count combines with that state. Each action (open, remove, clear all) first updates the
 * repository or config and then records matching events with both analytics trackers.
 */
package inbox.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.firebase.BundleUtils
import com.velvevex.mobile.model.local.inbox.InboxMessageModel
import inbox.EditModeLabels
import inbox.InboxRepositoryApi
import inbox.state.InboxState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class InboxViewModel(
    private val configRepository: ConfigManager,
    private val inboxRepository: InboxRepositoryApi,
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager
) : ViewModel() {
    /**
     * Each collector, including the combine in badgeCount, starts its own collection of the single
     * flow the repository returned here.
     */
    val inboxMessages: Flow<InboxState> = MessagesFlow(inboxRepository.getMessages())

    /**
     * Starts outside edit mode and is changed only by toggleEditMode.
     */
    private val mutableEditMode = MutableStateFlow(false)
    val editMode: StateFlow<Boolean> = mutableEditMode

    // Only a loaded inbox gets an edit-mode value, otherwise 0
    val badgeCount: Flow<Int> = combine(mutableEditMode, inboxMessages) { isInEditMode, state ->
        if (state is InboxState.Loaded) {
            if (isInEditMode) EditModeLabels.enabled else EditModeLabels.disabled
        } else 0
    }
    val messageCount: Flow<Int> = inboxRepository.getMessageCount()

    /**
     * The config update runs in viewModelScope, so it is cancelled along with the view model, and
     * the returned Job is not kept.
     */
    private fun openDeepLink(deepLink: String) = viewModelScope.launch {
        configRepository.updateLocalConfig(Preference.OpeningDeepLink(deepLink))
    }

    /**
     * An already-read message skips the repository write but still logs a read event, so every
     * open is tracked.
     */
    private fun markMessageRead(id: String, message: String, isAlreadyRead: Boolean) {
        if (!isAlreadyRead) {
            inboxRepository.markAsRead(id)
        }
        trackMessageRead(message)
    }

    private fun trackRemoveAll() {
        firebaseUtils.trackEvent("inbox_remove_all")
        googleAnalyticsUtils.trackEvent("inbox", "remove_all")
    }

    private fun trackMessageRead(message: String) {
        firebaseUtils.trackEvent(
            "inbox_read", BundleUtils.putPairs(
                Bundle(), *arrayOf("inbox_message" to message)
            )
        )
        googleAnalyticsUtils.trackEvent("inbox", "click", message)
    }

    /**
     * isSwipe picks the event name for both trackers. For example, true sends inbox_remove_swipe
     * and remove_swipe, each carrying the message text.
     */
    private fun trackRemove(message: String, isSwipe: Boolean) {
        firebaseUtils.trackEvent(
            if (isSwipe) "inbox_remove_swipe" else "inbox_remove", BundleUtils.putPairs(
                Bundle(), *arrayOf("inbox_message" to message)
            )
        )
        googleAnalyticsUtils.trackEvent("inbox", if (isSwipe) "remove_swipe" else "remove", message)
    }

    fun clearAllMessages() {
        inboxRepository.clearAll()
        trackRemoveAll()
    }

    fun removeMessage(id: String, message: String, isSwipe: Boolean) {
        inboxRepository.deleteMessage(id)
        trackRemove(message, isSwipe)
    }

    /**
     * Marking and tracking finish before the deep link update is launched.
     */
    fun openMessage(id: String, deepLink: String, message: String, isAlreadyRead: Boolean) {
        markMessageRead(id, message, isAlreadyRead)
        openDeepLink(deepLink)
    }

    fun toggleEditMode() {
        viewModelScope.launch {
            // The current value is read inside the coroutine rather than at call time, and
            // emitting to a MutableStateFlow never suspends.
            mutableEditMode.emit(!mutableEditMode.value)
        }
    }

    fun openInbox() {
        firebaseUtils.trackScreenView("/inbox/")
    }

    // Maps the repository's message list to the inbox screen state
    private class MessagesFlow(private val source: Flow<List<InboxMessageModel>>) : Flow<InboxState> {
        override suspend fun collect(collector: FlowCollector<InboxState>) {
            // Each list from the repository yields one state. An empty list maps to Empty, and a
            // non-empty list maps to Loaded with that list.
            source.collect {
                collector.emit(
                    if (it.isEmpty()) InboxState.Empty
                    else if (it.isNotEmpty()) InboxState.Loaded(it)
                    else InboxState.Loading
                )
            }
        }
    }
}
