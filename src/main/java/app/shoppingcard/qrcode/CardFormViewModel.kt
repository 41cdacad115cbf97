/*
 * Backs a form for editing a stored card record. loadCard fetches a record by id and
 * populateFields builds one InputFieldModel per field, each with initial text, a hint, a
 * post-formatter and a validation lambda. Each lambda sets its field's error flag and returns an
 * error key or 0, and validateAndShowErrors turns those keys into translated messages. submit
 * validates, copies the fields back into the loaded record, saves it, turns on a config flag and
 * posts a one-shot event. isDefaultCard is shared state: it switches the name hint, disables phone
 * validation and blanks the tax number on save.
 */
package app.shoppingcard.qrcode

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.abtest.PreferenceSetting
import app.analytics4.AnalyticsManager
import app.cart5.CartViewModel
import app.config.ConfigManager
import app.firebase.AnalyticsTracker
import app.translation.TranslationFormatter
import app.translationkeys.TranslationKey
import appsupport.Event2
import checkout.userdata.OrderUserData
import inputfield.InputFieldModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardFormViewModel(
    customerShoppingCardRepository: CartViewModel,
    private val translationUtils: TranslationFormatter,
    googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager
) : ViewModel() {

    /**
     * Holds translated messages from the last validateAndShowErrors call. It starts empty and each
     * call replaces the whole list rather than appending to it.
     */
    private val _errorMessages = MutableLiveData(emptyList<String>())
    /**
     * Starts with the translated default hint and is changed only as a whole list, through
     * updateHintMessages.
     */
    private val _hintMessages = MutableLiveData(listOf(translationUtils.getTranslatedString(TranslationKey.defaultHint)))
    /**
     * Each successful submit posts a fresh Event2 around a placeholder object, so only the
     * emission itself carries meaning.
     */
    private val _submitEvent = MutableLiveData<Event2<Any>>()
    /**
     * Public and writable so the view can toggle it. When true, it skips phone validation, selects
     * the private name hint and blanks userDataTaxNumber on submit.
     */
    val isDefaultCard = MutableLiveData(false)

    val errorMessages: LiveData<List<String>>
        get() = _errorMessages

    val hintMessages: LiveData<List<String>>
        get() = _hintMessages

    val submitEvent: LiveData<Event2<Any>>
        get() = _submitEvent

    /**
     * Set only by loadCard. While it is null, launchSubmitTask returns without saving or emitting
     * anything.
     */
    private var currentCard: OrderUserData? = null

    private val cardRepository = customerShoppingCardRepository
    private val googleAnalytics: AnalyticsManager = googleAnalyticsUtils

    // Form Fields
    val nameField = ObservableField<InputFieldModel>()
    val phoneField = ObservableField<InputFieldModel>()
    val postalCodeField = ObservableField<InputFieldModel>()
    val addressField = ObservableField<InputFieldModel>()
    val cityField = ObservableField<InputFieldModel>()
    val regionCodeField = ObservableField<InputFieldModel>()
    val countryCodeField = ObservableField<InputFieldModel>()

    /**
     * validateAndShowErrors and hasErrors see only the fields in this list, so any new field must
     * be added here to take part.
     */
    private val formFields = listOf(
        nameField,
        phoneField,
        postalCodeField,
        addressField,
        cityField,
        regionCodeField,
        countryCodeField
    )

    /**
     * Checks if the input string contains the semicolon character.
     * @param input The string to be checked.
     * @return `true` if the string contains ";", `false` otherwise.
     */
    private fun containsSemicolon(input: String): Boolean {
        return input.contains(";")
    }

    /**
     * Returns the field's error key when invalid and 0 when valid; validateAndShowErrors filters
     * out the 0.
     */
    private fun applyErrorState(textInputFieldModel: InputFieldModel, isError: Boolean): Int {
        textInputFieldModel.errorDetected.set(isError)
        return if (isError) textInputFieldModel.errorMessageResId else 0
    }

    private fun launchSubmitTask(): Job {
        return viewModelScope.launch {
            // When validation fails, its messages have already been posted and nothing is saved or
            // emitted.
            if (validateAndShowErrors()) {
                val card: OrderUserData = currentCard ?: return@launch
                // A null flag counts as false, so the tax number is written.
                val isPrivateCustomer = isDefaultCard.value ?: false

                // Mutates the loaded record in place. Each assignment must read the same field
                // that populateFields filled from that property, e.g. addressField goes to
                // userDataTown and cityField to userDataStreet. An unset field model writes an
                // empty string.
                card.apply {
                    this.userDataPrivateCustomer = isPrivateCustomer
                    this.userDataName = nameField.get()?.formattedText ?: ""
                    // For a private customer the stored tax number is cleared, whatever phoneField
                    // holds.
                    this.userDataTaxNumber =
                            if (isPrivateCustomer) "" else phoneField.get()?.formattedText ?: ""
                    this.userDataZip = postalCodeField.get()?.formattedText ?: ""
                    this.userDataTown = addressField.get()?.formattedText ?: ""
                    this.userDataStreet = cityField.get()?.formattedText ?: ""
                    this.userDataStreetType = regionCodeField.get()?.formattedText ?: ""
                    this.userDataStreetNumber = countryCodeField.get()?.formattedText ?: ""
                }

                // The save call returns before the config update and the event, so observers of
                // submitEvent are notified only after saveCard has been called.
                cardRepository.saveCard(card)
                configRepository.updateLocalConfig(PreferenceSetting.UseQrCodeQuickAccess(true))

                // postValue hands the value to the main thread, so observers receive it on a later
                // main-loop pass.
                _submitEvent.postValue(Event2(Any()))
            }
        }
    }

    /**
     * Replaces every field model with a new one, so text typed before a repeated loadCard is
     * dropped.
     */
    private fun populateFields(customerShoppingCard: OrderUserData) {
        // postValue applies later on the main thread, so isDefaultCard.value read right after this
        // call may still hold the previous value (false at first).
        isDefaultCard.postValue(customerShoppingCard.userDataPrivateCustomer)

        // The hint is mapped from isDefaultCard and switches between the private and company text
        // whenever the flag changes. The name must be non-blank, at most 40 characters and free of
        // ";". Validation reads the raw text, not the trimmed text.
        nameField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataName,
                hint = isDefaultCard.map { isDefault ->
                    val resId =
                        if (isDefault) TranslationKey.nameHintPrivate else TranslationKey.nameHintCompany
                    translationUtils.getTranslatedString(resId)
                },
                postFormat = ::trimName,
                errorMessageResId = TranslationKey.fieldError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid =
                        currentText.isBlank() || currentText.length > 40 || containsSemicolon(
                            currentText
                        )

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // The stored tax number is shown with every "-" removed, and formatPhoneNumber inserts the
        // dashes again. Validation applies only when isDefaultCard is not true. Then exactly 11
        // characters without ";" are required, e.g. "12345678901" passes and is formatted as
        // "12345678-9-01".
        phoneField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataTaxNumber.replace("-", ""),
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.phoneHint)),
                postFormat = ::formatPhoneNumber,
                errorMessageResId = TranslationKey.phoneError,
                validation = { val model = this
                    val currentText: String = model.text.get() ?: ""
                    val isInvalid =
                        isDefaultCard.value != true && (currentText.length != 11 || containsSemicolon(
                            currentText
                        ))

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // Checked only for a length of 4 to 6 and for ";", with no blank check, so four spaces
        // pass validation before trimming.
        postalCodeField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataZip,
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.postalCodeHint)),
                postFormat = ::trimPostalCode,
                errorMessageResId = TranslationKey.postalCodeError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid = containsSemicolon(currentText) || currentText.length !in 4..6

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // Must be non-blank, at most 33 characters and free of ";". It is written back to
        // userDataTown.
        addressField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataTown,
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.addressHint)),
                postFormat = ::trimAddress,
                errorMessageResId = TranslationKey.fieldError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid =
                        currentText.isBlank() || currentText.length > 33 || containsSemicolon(
                            currentText
                        )

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // Must be non-blank, at most 20 characters and free of ";". It is written back to
        // userDataStreet.
        cityField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataStreet,
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.cityHint)),
                postFormat = ::trimCity,
                errorMessageResId = TranslationKey.fieldError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid =
                        currentText.isBlank() || currentText.length > 20 || containsSemicolon(
                            currentText
                        )

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // Must be non-blank, at most 10 characters and free of ";". It is written back to
        // userDataStreetType.
        regionCodeField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataStreetType,
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.regionCodeHint)),
                postFormat = ::trimRegionCode,
                errorMessageResId = TranslationKey.fieldError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid =
                        currentText.isBlank() || currentText.length > 10 || containsSemicolon(
                            currentText
                        )

                    applyErrorState(model, isInvalid)
                }
            )
        )

        // Must be non-blank, at most 10 characters and free of ";". It is written back to
        // userDataStreetNumber.
        countryCodeField.set(
            InputFieldModel(
                initialText = customerShoppingCard.userDataStreetNumber,
                hint = MutableLiveData(translationUtils.getTranslatedString(TranslationKey.countryCodeHint)),
                postFormat = ::trimCountryCode,
                errorMessageResId = TranslationKey.fieldError,
                validation = { val model = this
                    val currentText = model.text.get() ?: ""
                    val isInvalid =
                        currentText.isBlank() || currentText.length > 10 || containsSemicolon(
                            currentText
                        )

                    applyErrorState(model, isInvalid)
                }
            )
        )
    }

    // Trims surrounding whitespace.
    private fun trimName(input: String) = input.trim()

    // Splits into the first 8 characters, the 9th character and the rest, joined with "-".
    private fun formatPhoneNumber(input: String): String {
        // Needs at least 9 characters, or the first two substring calls throw. For an 11-character
        // input the last part has 2 characters.
        val parts = arrayOf(
            input.substring(0, 8), input.substring(8, 9), input.substring(9, input.length)
        )
        return parts.joinToString("-")
    }

    // Trims surrounding whitespace.
    private fun trimPostalCode(input: String) = input.trim()

    // Trims surrounding whitespace.
    private fun trimAddress(input: String) = input.trim()

    // Trims surrounding whitespace.
    private fun trimCity(input: String) = input.trim()

    // Trims surrounding whitespace.
    private fun trimRegionCode(input: String) = input.trim()

    // Trims surrounding whitespace.
    private fun trimCountryCode(input: String) = input.trim()

    /**
     * True when any set field reports isUnchanged as false, so it tests for edits, not for
     * validation results. Fields not yet set count as unchanged.
     */
    fun hasErrors(): Boolean = formFields.any { it.get()?.isUnchanged == false }

    /**
     * Sends one event to both trackers: category "qr_code" with the raw name to the first, and the
     * prefixed name to the second, e.g. "open" becomes "qr_code_open".
     */
    fun trackEvent(event: String) {
        googleAnalytics.trackEvent("qr_code", event)
        firebaseUtils.trackEvent("qr_code_$event")
    }

    /**
     * Both trackers record the same screen path.
     */
    fun trackModalOpened() {
        googleAnalytics.trackScreen("/qr_code_modal/")
        firebaseUtils.trackScreenView("/qr_code_modal/")
    }

    /**
     * The returned Job lets a caller wait for or cancel the validation and save.
     */
    fun submit(): Job {
        return launchSubmitTask()
    }

    fun loadCard(cardId: Long) {
        // The configured country code is passed with the id to getCardOrDefault.
        val country = configRepository.getConfig(app.abtest.Preference.CountryCode())
        val newCard = cardRepository.getCardOrDefault(cardId, country)

        populateFields(newCard)
        // Assigned after the fields are built; submit later mutates and saves this same object.
        currentCard = newCard
    }

    fun updateHintMessages(newMessage: List<String>) {
        // Replaces the whole hint list. Because it is posted, the change applies asynchronously.
        _hintMessages.postValue(newMessage)
    }

    fun validateAndShowErrors(): Boolean {
        // Unset fields are skipped, so before loadCard this returns true with no messages. toSet
        // merges duplicate keys, so several fields failing with fieldError produce a single
        // message.
        val allErrors = formFields.mapNotNull { field ->
            field.get()?.validate()
        }.filter { it > 0 }.toSet()

        _errorMessages.postValue(allErrors.map { errorCode ->
            translationUtils.getTranslatedString(errorCode)
        })

        // True only when no field returned a positive error key.
        return allErrors.isEmpty()
    }
}
