/*
 * Turns the stored vouchers into view models for a voucher list screen and drives its state,
 * warnings, errors and selection. The repository's voucher stream is mapped to VoucherModel lists
 * and turned into LiveData. From that one source the class derives the warning-plus-list pair and
 * the ListState held in viewState. Actions such as add, select, toggle editing and remove expired
 * write through the repository, so their effects come back to the screen through the same stream.
 * Info messages go to a StateFlow and, unless they are errors, to the repository; error texts go
 * to a separate LiveData list.
 */
package util.observer

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config2.FeatureFlag
import app.firebase.AnalyticsTracker
import app.firebase.BundleUtils
import app.model.VoucherEntity
import app.model.VoucherType
import app.translation.TranslationFormatter
import app.voucher.VoucherManager
import app.voucher2.toVoucherModels
import com.velvevex.mobile.model.local.VoucherModel
import com.velvevex.mobile.model.remote.cart.error.Level
import com.velvevex.mobile.model.remote.cart.error.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import strings.StringIds
import java.util.Calendar
import viewstate.ListState

class VoucherListViewModel(
    private val application: Application,
    private val translationUtils: TranslationFormatter,
    private val voucherRepository: VoucherManager,
    private val clipboardManager: ClipboardManager,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager
) : ViewModel() {

    /**
     * Each emission from the repository is rebuilt into fresh models. The last argument is true
     * only while viewState is EDIT at mapping time, so a list that refreshes during editing keeps
     * its edit mode. The mapping runs when the LiveData is collected, not while the class is being
     * constructed.
     */
    private val vouchers: LiveData<List<VoucherModel>> =
        voucherRepository.observeAllVouchers()
            .map { vouchers ->
                vouchers.toVoucherModels(
                    application.baseContext,
                    translationUtils,
                    configRepository,
                    viewState.value == ListState.EDIT
                )
            }
            .asLiveData()

    /**
     * Re-emits every voucher list paired with a banner message. The clipboard flag is checked
     * first, so when both flags are on and hasCachedVouchers is false, the clipboard warning wins.
     * When neither flag is on, or when cached vouchers exist, the pair carries an empty Message().
     */
    val vouchersWithMessage: LiveData<Pair<Message, List<VoucherModel>>> =
        vouchers.switchMap { vouchers ->
            liveData {
                emit(
                    Pair(
                        when {
                            configRepository.getConfig(FeatureFlag.UseClipboardVoucher) && !hasCachedVouchers() -> {
                                Message(
                                    translationUtils.getTranslatedString(StringIds.clipboardVoucherWarning),
                                    Level.WARNING
                                )
                            }
                            configRepository.getConfig(FeatureFlag.UseMindshiftVoucherApi) && !hasCachedVouchers() -> {
                                Message(
                                    translationUtils.getTranslatedString(StringIds.voucherApiWarning),
                                    Level.WARNING
                                )
                            }
                            else -> Message()
                        }, vouchers
                    )
                )
            }
        }

    /**
     * Holds the last message from selecting a voucher. infoMessageFlow exposes this same mutable
     * flow, so a new collector also receives the current value.
     */
    private val infoMessage = MutableStateFlow(Message())
    val infoMessageFlow: MutableStateFlow<Message>
        get() = infoMessage

    /**
     * Every message reaches the flow, but error-level messages are never passed to the repository.
     */
    private fun updateInfoMessage(message: Message) {
        infoMessage.value = message
        if (message.level != Level.ERROR) {
            voucherRepository.setMessage(message)
        }
    }

    private val isVoucherListEmpty: LiveData<Boolean> = vouchers.map { vouchers ->
        vouchers.isEmpty()
    }

    /**
     * Stays LOADING until the first voucher list arrives.
     */
    val viewState = MediatorLiveData<ListState>().apply {
        value = ListState.LOADING
    }

    /**
     * Holds zero or one error text, because showError replaces the whole list.
     */
    private val errorMessageList = MutableLiveData<List<String>>(emptyList())
    val errorMessages: LiveData<List<String>>
        get() = errorMessageList

    init {
        // An empty list forces EMPTY even in edit mode. A non-empty list sets READY unless EDIT is
        // on, so a repository update during editing keeps edit mode. For example, EDIT with a list
        // of two stays EDIT, while EDIT with an empty list becomes EMPTY.
        viewState.addSource(vouchers) {
            when {
                it.isEmpty() -> {
                    viewState.value = ListState.EMPTY
                }
                viewState.value != ListState.EDIT -> {
                    viewState.value = ListState.READY
                }
            }
        }
    }

    private fun deleteVouchers(voucherIds: List<Long>) {
        voucherRepository.deleteVouchers(voucherIds)
    }

    /**
     * Does nothing unless the clipboard voucher flag is on. When called with an empty code, it
     * sets an empty plain-text clip in place of the previously copied code.
     */
    private fun copyCodeToClipboard(code: String) {
        if (configRepository.getConfig(FeatureFlag.UseClipboardVoucher)) {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("", code)
            )
        }
    }

    /**
     * Only error-level messages lead to deselection; other levels return at once. The voucher
     * stays selected during the pause.
     */
    private suspend fun handleErrorMessage(message: Message, voucherId: Long) {
        if (message.level != Level.ERROR) {
            return
        } else {
            // Wait 3 seconds, then deselect the voucher
            delay(3000)
            voucherRepository.deselectVoucher(voucherId)
        }
    }

    /**
     * Whatever canUseCartCoupon reports decides whether vouchersWithMessage shows its warnings.
     */
    private fun hasCachedVouchers(): Boolean {
        return voucherRepository.canUseCartCoupon()
    }

    /**
     * The voucher is deleted by the repository's deleteVoucher, which returns how many rows it
     * removed.
     */
    fun removeVoucher(voucherModel: VoucherModel): Int {
        return voucherRepository.deleteVoucher(voucherModel.id)
    }

    fun getTranslatedText(): String {
        return translationUtils.getTranslatedString(StringIds.voucherListText)
    }

    /**
     * The code is trimmed before it is stored, copied and tracked, so " ABC " becomes "ABC" in all
     * three places. The current time in milliseconds serves as the id. The write runs on the IO
     * dispatcher, while copying and tracking happen at once on the caller's thread, possibly
     * before the row is saved.
     */
    fun addCustomVoucher(customVoucherCode: String) {
        val cleanCustomVoucherCode = customVoucherCode.trim()
        val voucherEntity = VoucherEntity(
            id = Calendar.getInstance().timeInMillis,
            locale = configRepository.getConfig(Preference.CountryCode()),
            type = VoucherType.CUSTOM_USER_VOUCHER,
            code = cleanCustomVoucherCode,
            // A code the user types in has no expiry date; the entity's default (now) would
            // have it removed as expired as soon as the list shows it.
            expires = null,
            description = ""
        )
        copyCodeToClipboard(cleanCustomVoucherCode)
        viewModelScope.launch(Dispatchers.IO) {
            voucherRepository.updateVoucher(voucherEntity)
        }
        trackVoucherAdd(cleanCustomVoucherCode)
    }

    /**
     * Hands the untrimmed code to the repository on the IO dispatcher; no result is returned to
     * the caller.
     */
    fun validateVoucher(voucherCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            voucherRepository.applyVoucherCode(voucherCode)
        }
    }

    /**
     * Uses the last list delivered to vouchers, so before the first delivery nothing is found.
     * deleteVouchers is called even with an empty list, but the message is shown only when at
     * least one expired id was collected.
     */
    fun removeExpiredVouchers() {
        val expiredVouchers = vouchers.value?.mapNotNull { voucher ->
            if (voucher.isExpired) voucher.id else null
        } ?: emptyList()
        deleteVouchers(expiredVouchers)
        if (expiredVouchers.isNotEmpty()) {
            showError(translationUtils.getTranslatedString(StringIds.expiredVouchersRemoved))
        }
    }

    /**
     * An empty text, which is the default, clears the list instead of adding an empty entry.
     */
    fun showError(errorMessage: String = "") {
        errorMessageList.value = if (errorMessage.isEmpty()) emptyList() else listOf(errorMessage)
    }

    /** Clears the error messages once they have been shown, so the list shows alone again. */
    fun refreshVouchers() = showError()

    /**
     * Editing is switched on only when no voucher is editing; if any one is, all are switched off.
     * For example, flags false, true, false give enableEditing false, so all three become false
     * and the state is READY. Nothing happens before the first list arrives.
     */
    fun toggleEditing() {
        vouchers.value?.let { vouchers ->
            val enableEditing = !vouchers.any { it.isEditing.get() }
            vouchers.forEach { it.isEditing.set(enableEditing) }
            viewState.value =
                if (enableEditing) ListState.EDIT
                else ListState.READY
        }
    }

    /**
     * Runs on the IO dispatcher and returns the Job. The branch depends on the model's isActive
     * flag as read at that moment. Deselecting starts its own child coroutine and clears the
     * clipboard. Selecting copies the code, marks the voucher, applies it, and uses an empty
     * Message when applyVoucher gives null. It then publishes the message and, for an error,
     * deselects again after the delay.
     */
    fun selectVoucher(voucherModel: VoucherModel) = viewModelScope.launch(Dispatchers.IO) {
        if (voucherModel.isActive.get()) { // Voucher is already active -> deselect
            viewModelScope.launch(Dispatchers.IO) {
                voucherRepository.deselectVoucher(voucherModel.id)
            }
            copyCodeToClipboard("")
        } else { // Voucher is not active -> select
            copyCodeToClipboard(voucherModel.code)
            voucherRepository.updateSelectedVoucher(voucherModel.id)
            val message = voucherRepository.applyVoucher() ?: Message()
            updateInfoMessage(message)
            handleErrorMessage(message, voucherModel.id)
        }
    }

    fun openVouchersScreen() {
        // Reports the same screen path to both analytics services.
        googleAnalyticsUtils.trackScreen("/vouchers/")
        firebaseUtils.trackScreenView("/vouchers/")
    }

    /**
     * Differs from trackVoucherRemoveSwipe only in the action and event names sent with the code.
     */
    fun trackVoucherRemove(voucherCode: String) {
        googleAnalyticsUtils.trackEvent("voucher_list", "remove", voucherCode)
        firebaseUtils.trackEvent(
            "voucher_list_remove",
            BundleUtils.putPairs(Bundle(), *arrayOf("voucher_code" to voucherCode))
        )
    }

    fun trackVoucherRemoveSwipe(voucherCode: String) {
        googleAnalyticsUtils.trackEvent("voucher_list", "remove_swipe", voucherCode)
        firebaseUtils.trackEvent(
            "voucher_list_remove_swipe",
            BundleUtils.putPairs(Bundle(), *arrayOf("voucher_code" to voucherCode))
        )
    }

    /**
     * A true state is reported as an activation and false as a deactivation, each to both services
     * with the code attached.
     */
    fun trackVoucherActivation(state: Boolean, voucherCode: String) {
        if (state) {
            googleAnalyticsUtils.trackEvent("voucher_list", "activate", voucherCode)
            firebaseUtils.trackEvent(
                "voucher_list_activate",
                BundleUtils.putPairs(Bundle(), *arrayOf("voucher_code" to voucherCode))
            )
        } else {
            googleAnalyticsUtils.trackEvent("voucher_list", "deactivate", voucherCode)
            firebaseUtils.trackEvent(
                "voucher_list_deactivate",
                BundleUtils.putPairs(Bundle(), *arrayOf("voucher_code" to voucherCode))
            )
        }
    }

    /**
     * Called by addCustomVoucher with the already trimmed code.
     */
    private fun trackVoucherAdd(voucherCode: String) {
        googleAnalyticsUtils.trackEvent("voucher_list", "add", voucherCode)
        firebaseUtils.trackEvent(
            "voucher_list_add",
            BundleUtils.putPairs(Bundle(), *arrayOf("voucher_code" to voucherCode))
        )
    }
}
