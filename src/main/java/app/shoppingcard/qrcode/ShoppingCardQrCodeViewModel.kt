/*
 * Drives the QR-code shopping card screen. It exposes mode flags, card data from the cart
 * repository and the quick-access switch state to data binding, and sends open and close signals
 * to the view. Toggling the switch, or removing a card when the repository's cartCount reads zero,
 * goes through launchActivation. That method updates the LiveData, persists the preference through
 * ConfigManager and, only when enabling, reports to AnalyticsManager and AnalyticsTracker. The
 * mode flags stay false until applyMode runs, and reloadActivation restores the switch from the
 * stored preference.
 */
package app.shoppingcard.qrcode

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import appsupport.Event

import app.abtest.PreferenceSetting

import app.firebase.AnalyticsTracker
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.cart5.CartViewModel
import app.button.BlueButtonModel
import app.translation.TranslationFormatter
import translationkeys.TranslationKey
import helpers.dpToPxRounded
import qrcodestate.CustomerShoppingCardQrCodeState

import kotlinx.coroutines.launch

class ShoppingCardQrCodeViewModel(
    translationUtils: TranslationFormatter,
    val configRepository: ConfigManager,
    private val customerShoppingCardRepository: CartViewModel,
    val googleAnalyticsUtils: AnalyticsManager,
    val firebaseUtils: AnalyticsTracker,
) : ViewModel() {

    // The screen view is reported only once per view model.
    private var hasTrackedScreen = false
    /**
     * Open and close signals carry no data. Each emission is a new Event around a plain Any
     * object, so repeated clicks produce distinct values.
     */
    private val _closeEvent = MutableLiveData<Event<Any>>()
    val closeEvent: LiveData<Event<Any>> get() = _closeEvent
    private val _openEvent = MutableLiveData<Event<Any>>()
    val openEvent: LiveData<Event<Any>> get() = _openEvent

    /**
     * applyMode sets these together, so exactly one is true for a given state.
     */
    val isOnboardingMode = ObservableBoolean()
    val isQuickAccessMode = ObservableBoolean()
    val isDefaultMode = ObservableBoolean()

    val activationState = MutableLiveData(false)
    val isQrCodeEnabled = customerShoppingCardRepository.observeHasCards()
    val cards = customerShoppingCardRepository.observeCards()

    /**
     * Its isVisible is the same ObservableBoolean instance as isOnboardingMode, so the button
     * follows applyMode. A tap emits a close event.
     */
    val toolbarState = BlueButtonModel(
        text = translationUtils.getTranslatedString(TranslationKey.add_remove_card),
        paddingLeftRight = dpToPxRounded(16),
        isVisible = isOnboardingMode,
        clickListener = { _closeEvent.value = Event(Any()) },
    )

    /**
     * The coroutine runs in viewModelScope on the main dispatcher, which lets
     * activationState.value be set directly. The LiveData changes before the preference is
     * written.
     */
    private fun launchActivation(isChecked: Boolean) =
        viewModelScope.launch {
            activationState.value = isChecked
            configRepository.updateLocalConfig(
                PreferenceSetting.UseQrCodeQuickAccess(isChecked),
            )
            // Turning quick access off, whether by the switch or by removeCard, reports nothing.
            if (isChecked) {
                googleAnalyticsUtils.trackEvent(
                    action = "home_screen_activation",
                    category = "qr_code",
                )
                firebaseUtils.trackEvent(
                    eventName = "qr_code_home_screen_activation"
                )
            }
        }

    fun removeCard(cardId: Long) {
        customerShoppingCardRepository.getCardQuantity(cardId)

        // Quick access is switched off once no card is left.
        if (customerShoppingCardRepository.cartCount == 0) {
            // This takes the same path as the switch, so the stored preference is set to false as
            // well, with no analytics event.
            launchActivation(false)
        }
    }

    fun reloadActivation() {
        // Overwrites the switch state with the stored UseQrCodeQuickAccess preference, discarding
        // any unsaved value in activationState.
        activationState.value = configRepository.getConfig(PreferenceSetting.UseQrCodeQuickAccess())
    }

    fun onOpenClicked(view: View) {
        _openEvent.value = Event(Any())
    }

    /**
     * Views other than SwitchCompat are ignored. The switch's checked state after the toggle
     * decides between enabling and disabling.
     */
    fun onSwitchToggled(view: View) {
        (view as? SwitchCompat)?.let { switch ->
            launchActivation(switch.isChecked)
        }
    }

    fun applyMode(mode: CustomerShoppingCardQrCodeState) {
        isOnboardingMode.set(mode == CustomerShoppingCardQrCodeState.ONBOARDING)
        isQuickAccessMode.set(mode == CustomerShoppingCardQrCodeState.QUICK_ACCESS)
        isDefaultMode.set(mode == CustomerShoppingCardQrCodeState.DEFAULT)
    }

    /**
     * Each click tracker sends its action under category qr_code to AnalyticsManager. It sends the
     * same action with a qr_code_ prefix to AnalyticsTracker.
     */
    fun trackAddMoreClicked() {
        googleAnalyticsUtils.trackEvent(
            action = "add_more_then_one",
            category = "qr_code",
        )
        firebaseUtils.trackEvent(
            eventName = "qr_code_add_more_then_one",
        )
    }

    fun trackStartFlowClicked() {
        googleAnalyticsUtils.trackEvent(
            action = "start_flow",
            category = "qr_code",
        )
        firebaseUtils.trackEvent(
            eventName = "qr_code_start_flow",
        )
    }

    fun trackEditClicked() {
        googleAnalyticsUtils.trackEvent(
            action = "edit",
            category = "qr_code",
        )
        firebaseUtils.trackEvent(
            eventName = "qr_code_edit",
        )
    }

    fun trackScreenView(customerShoppingCardQrCodeState: CustomerShoppingCardQrCodeState) {
        if (!hasTrackedScreen) {
            // Maps the state to a path-style screen name, so QUICK_ACCESS reports /qr_code_card/.
            // Once the flag is set, later calls report nothing, even with a different state.
            val screenName = when (customerShoppingCardQrCodeState) {
                CustomerShoppingCardQrCodeState.ONBOARDING -> "/qr_code_intro/"
                CustomerShoppingCardQrCodeState.QUICK_ACCESS -> "/qr_code_card/"
                CustomerShoppingCardQrCodeState.DEFAULT -> "/qr_code_edit/"
            }
            googleAnalyticsUtils.trackScreen(screenName = screenName)
            firebaseUtils.trackScreenView(screenName = screenName)
            hasTrackedScreen = true
        }
    }
}
