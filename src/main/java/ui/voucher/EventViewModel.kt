/*
 * Passes one-off signals from screens to an observing activity or fragment. Each post method wraps
 * its payload in an Event and sets it on a private MutableLiveData, and a matching getter exposes
 * that as read-only LiveData. Values are set directly rather than posted, so these methods must be
 * called on the main thread. Most signals carry a placeholder Any, while navigation, snackbar,
 * activity result, visibility and URL events carry data. The voucher code is the one value stored
 * bare, not wrapped in an Event.
 */
package ui.voucher

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appsupport.Event
import app.message2.MessageDuration
import app.message2.SnackbarMessageModel
import kotlin.Pair

class EventViewModel : ViewModel() {

    /**
     * Set only through closeAndFinish, so every close signal is followed by a finish signal.
     */
    private val closeEvent = MutableLiveData<Event<Any>>()
    private val finishEvent = MutableLiveData<Event<Any>>()
    private val refreshEvent = MutableLiveData<Event<Any>>()
    private val navigationEvent = MutableLiveData<Event<Pair<String, MessageDuration>>>()
    private val snackbarEvent = MutableLiveData<Event<SnackbarMessageModel>>()
    private val activityResultEvent = MutableLiveData<Event<Pair<Int, Intent?>>>()
    private val dialogEvent = MutableLiveData<Event<Any>>()
    private val logoutEvent = MutableLiveData<Event<Any>>()
    private val visibilityEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Holds the plain string rather than an Event, so an observer that attaches later still
     * receives the latest voucher code.
     */
    private val voucherCode = MutableLiveData<String>()
    private val retryEvent = MutableLiveData<Event<Any>>()
    private val resetEvent = MutableLiveData<Event<Any>>()
    private val cartRefreshEvent = MutableLiveData<Event<Any>>()
    private val urlEvent = MutableLiveData<Event<String>>()
    private val pendingActionEvent = MutableLiveData<Event<Any>>()
    private val genericErrorEvent = MutableLiveData<Event<Any>>()

    fun postNavigation(map: Pair<String, MessageDuration>) {
        navigationEvent.value = Event(map)
    }

    fun postSnackbar(lidlSnackbarMessageModel: SnackbarMessageModel) {
        snackbarEvent.value = Event(lidlSnackbarMessageModel)
    }

    fun postActivityResult(map: Pair<Int, Intent?>) {
        activityResultEvent.value = Event(map)
    }

    /**
     * Close is set before finish, so active observers of the close signal run before the finish
     * signal is even set.
     */
    fun closeAndFinish() {
        emitCloseEvent()
        postFinish()
    }

    fun postDialog() {
        // The Any() payload only marks that the event happened, and observers get no data from it.
        dialogEvent.value = Event(Any())
    }

    fun postLogout() {
        logoutEvent.value = Event(Any())
    }

    /**
     * Always sends true, and no method here sends false.
     */
    fun postVisibility() {
        visibilityEvent.value = Event(true)
    }

    fun postVoucher(voucher: String) {
        voucherCode.value = voucher
    }

    fun postRefresh() {
        refreshEvent.value = Event(Any())
    }

    fun postFinish() {
        finishEvent.value = Event(Any())
    }

    fun postRetry() {
        retryEvent.value = Event(Any())
    }

    fun postReset() {
        resetEvent.value = Event(Any())
    }

    private fun emitCloseEvent() {
        closeEvent.value = Event(Any())
    }

    fun getCloseEvent(): LiveData<Event<Any>> {
        return closeEvent
    }

    fun getFinishEvent(): LiveData<Event<Any>> = finishEvent

    fun getRefreshEvent(): LiveData<Event<Any>> = refreshEvent

    fun getResetEvent(): LiveData<Event<Any>> = resetEvent

    fun getRetryEvent(): LiveData<Event<Any>> = retryEvent

    fun getNavigationEvent(): LiveData<Event<Pair<String, MessageDuration>>> = navigationEvent

    fun getSnackbarEvent(): LiveData<Event<SnackbarMessageModel>> = snackbarEvent

    fun getActivityResultEvent(): LiveData<Event<Pair<Int, Intent?>>> = activityResultEvent

    fun getDialogEvent(): LiveData<Event<Any>> = dialogEvent

    fun getLogoutEvent(): LiveData<Event<Any>> = logoutEvent

    fun getVisibilityEvent(): LiveData<Event<Boolean>> = visibilityEvent

    fun getVoucherCode(): LiveData<String> = voucherCode

    /** A screen changed the cart behind the cart's back: the activity reloads it. */
    fun refreshCart() {
        cartRefreshEvent.value = Event(Any())
    }

    /** A link a screen can't open itself: the activity opens it. */
    fun openUrl(url: String) {
        urlEvent.value = Event(url)
    }

    /** The permission a screen waited for is settled: the action it held back goes on. */
    fun continuePendingAction() {
        pendingActionEvent.value = Event(Any())
    }

    /**
     * Each call sets a fresh Event, so two calls in a row reach observers as two separate signals.
     */
    fun showGenericError() {
        genericErrorEvent.value = Event(Any())
    }

    fun getCartRefreshEvent(): LiveData<Event<Any>> = cartRefreshEvent

    fun getUrlEvent(): LiveData<Event<String>> = urlEvent

    fun getPendingActionEvent(): LiveData<Event<Any>> = pendingActionEvent

    fun getGenericErrorEvent(): LiveData<Event<Any>> = genericErrorEvent
}
