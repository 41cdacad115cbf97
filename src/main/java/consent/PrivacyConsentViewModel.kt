/*
 * Builds the list of privacy consent toggles from configuration, applies the user's choices to the
 * analytics and tracking wrappers on a background dispatcher, and reports results to the screen
 * through one-shot LiveData events. refreshState must run first: it reads whether choices are
 * already stored and fills uiState with the selection models that saveSelections, toggleModel and
 * commitConsent read. Per-option changes go through applyModel, which sets the matching tracker,
 * logs an activation or deactivation event and refreshes consent and third-party-sharing state.
 * acceptAll and rejectAll set every tracker directly instead.
 */
package consent

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.config2.ConfigKey
import app.firebase.AnalyticsTracker
import app.selection.ConsentType
import app.selection.FragmentModel
import app.selection.SelectionModel
import appsupport.Event2
import consent.check.ConsentChecker
import consent.check.ConsentResIds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.salesforce.Analytics
import url.mapping.UrlMappingRepository
import java.util.Locale

class PrivacyConsentViewModel(
    val googleAnalyticsUtils: AnalyticsManager,
    val firebaseUtils: AnalyticsTracker,
    val adjustUtils: AdjustTracker,
    val marketingCloudConnector: Analytics,
    private val configRepository: ConfigManager,
    private val urlMappingRepository: UrlMappingRepository,
    private val privacySettingsUtils: ConsentChecker,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val mutableConsentSavedEvent = MutableLiveData<Event2<Any>>()
    /**
     * Set only by refreshState. While false, toggleModel applies each change at once; while true,
     * changes wait for saveSelections, and the layout flags switch to the stored-choices variant.
     */
    private var hasStoredChoices = false
    val consentSavedEvent: LiveData<Event2<Any>> get() = mutableConsentSavedEvent

    private val mutableUrlLengthEvent = MutableLiveData<Event2<String>>()
    val urlLengthEvent: LiveData<Event2<String>> get() = mutableUrlLengthEvent

    private val mutableDismissEvent = MutableLiveData<Event2<Any>>()
    val dismissEvent: LiveData<Event2<Any>> get() = mutableDismissEvent

    val uiState = MutableLiveData<FragmentModel>().apply {
        value = FragmentModel(selectionModels = emptyList())
    }

    private fun emitConsentSaved() {
        // postValue lets this run from the IO-dispatched coroutines in acceptAll and rejectAll,
        // where assigning value off the main thread would throw.
        mutableConsentSavedEvent.postValue(Event2(Any()))
    }

    @StringRes
    private fun getTitleRes(type: ConsentType): Int = when (type) {
        ConsentType.APP_OPTIMIZATION -> ConsentResIds.titleAppOptimization
        ConsentType.EVALUATION_AND_USAGE -> ConsentResIds.titleEvaluationAndUsage
        ConsentType.PERSONALIZED_PUSHS -> ConsentResIds.titlePersonalizedPushes
        ConsentType.TRANSFER_COOKIE_CONSENT -> ConsentResIds.titleTransferCookieConsent
    }

    private fun applyModel(model: SelectionModel, useChosenSelection: Boolean = true) {
        viewModelScope.launch(ioDispatcher) {
            // With useChosenSelection false, every tracker is switched off whatever the toggle
            // shows; for example, a selected APP_OPTIMIZATION model still disables both analytics
            // trackers.
            val selected = model.isSelected.get() && useChosenSelection
            when (model.type) {
                ConsentType.APP_OPTIMIZATION -> {
                    googleAnalyticsUtils.setEnabled(selected)
                    firebaseUtils.setTrackingEnabled(selected)
                }

                ConsentType.EVALUATION_AND_USAGE ->
                    adjustUtils.setTrackingEnabled(selected)

                ConsentType.PERSONALIZED_PUSHS ->
                    marketingCloudConnector.setEnabled(selected)

                ConsentType.TRANSFER_COOKIE_CONSENT ->
                    configRepository.updateLocalConfig(FeatureSetting.TransferCookieConsentEnabledByUser(selected))
            }
            // The logged action follows the model's own selection, not the value applied above.
            val action = if (model.isSelected.get()) {
                "activation"
            } else {
                "deactivation"
            }
            googleAnalyticsUtils.trackEvent("tracking", action, getTypeKey(model.type))
            firebaseUtils.updateConsentState()
            // Runs for every consent type, handing Adjust the stored transfer-cookie flag rather
            // than this model's value.
            adjustUtils.updateThirdPartySharing(configRepository.getConfig(FeatureSetting.TransferCookieConsentEnabledByUser()))
        }
    }

    /**
     * The evaluation option is offered only when a non-empty Adjust token is configured.
     */
    private fun hasAdjustToken(): Boolean =
        configRepository.getConfig(ConfigKey.AdjustToken).isNotEmpty()

    private fun isTransferCookieEnabled(): Boolean =
        configRepository.getConfig(ConfigKey.ShowTransferCookieConsent)

    /**
     * Used as the label of the tracking event sent from applyModel.
     */
    private fun getTypeKey(type: ConsentType): String = when (type) {
        ConsentType.APP_OPTIMIZATION -> "analytics"
        ConsentType.EVALUATION_AND_USAGE -> "adjust"
        ConsentType.PERSONALIZED_PUSHS -> "accengage"
        ConsentType.TRANSFER_COOKIE_CONSENT -> "transfer_cookie_consent"
    }

    /**
     * The order is fixed and yields two to four entries; for example, with an Adjust token but the
     * transfer option hidden, the list holds app optimization, evaluation and personalized pushes.
     */
    private fun buildModelList(): List<SelectionModel> {
        val models = mutableListOf<SelectionModel>()
        models.add(createModel(ConsentType.APP_OPTIMIZATION))
        if (hasAdjustToken()) {
            models.add(createModel(ConsentType.EVALUATION_AND_USAGE))
        }
        models.add(createModel(ConsentType.PERSONALIZED_PUSHS))
        if (isTransferCookieEnabled()) {
            models.add(createModel(ConsentType.TRANSFER_COOKIE_CONSENT))
        }
        return models
    }

    @StringRes
    private fun getDescriptionRes(type: ConsentType): Int = when (type) {
        ConsentType.APP_OPTIMIZATION -> ConsentResIds.descriptionAppOptimization
        ConsentType.EVALUATION_AND_USAGE -> ConsentResIds.descriptionEvaluationAndUsage
        ConsentType.PERSONALIZED_PUSHS -> ConsentResIds.descriptionPersonalizedPushes
        ConsentType.TRANSFER_COOKIE_CONSENT -> ConsentResIds.descriptionTransferCookieConsent
    }

    /**
     * Marks the Adjust GDPR consent as tracked when all was agreed to, or when both the
     * transfer cookie and the evaluation options are selected.
     */
    private fun commitConsent(agreeAllClicked: Boolean = false) {
        // Both lookups below must succeed. If either option is absent from the list, nothing is
        // recorded, even when agreeAllClicked is true.
        val models = uiState.value?.selectionModels ?: return
        val transferCookieModel = models.firstOrNull { it.type == ConsentType.TRANSFER_COOKIE_CONSENT } ?: return
        val evalModel = models.firstOrNull { it.type == ConsentType.EVALUATION_AND_USAGE } ?: return
        if (agreeAllClicked || (transferCookieModel.isSelected.get() && evalModel.isSelected.get())) {
            // The config write runs in its own coroutine on the scope's default dispatcher, while
            // the Adjust event below is sent without waiting for it.
            viewModelScope.launch {
                configRepository.updateLocalConfig(Preference.AdjustGdprContentTracked(true))
            }
            adjustUtils.trackEvent("vwaf9d")
        }
    }

    /**
     * The initial toggle state mirrors what privacySettingsUtils currently reports as enabled for
     * this type.
     */
    private fun createModel(type: ConsentType): SelectionModel = SelectionModel(
        descriptionResourceId = getDescriptionRes(type),
        titleResourceId = getTitleRes(type),
        type = type,
        isSelected = ObservableBoolean(privacySettingsUtils.isTypeEnabled(type))
    )

    /**
     * Enables all tracking consents
     */
    fun acceptAll(): Job = viewModelScope.launch(ioDispatcher) {
        googleAnalyticsUtils.setEnabled(true)
        firebaseUtils.setTrackingEnabled(true)
        firebaseUtils.updateConsentState()
        adjustUtils.setTrackingEnabled(true)
        marketingCloudConnector.setEnabled(true)
        // When the transfer option is not offered, the stored transfer flag and Adjust third-party
        // sharing are left as they are.
        if (!isTransferCookieEnabled()) {
            commitConsent(true)
            emitConsentSaved()
            return@launch
        }
        configRepository.updateLocalConfig(FeatureSetting.TransferCookieConsentEnabledByUser(true))
        adjustUtils.updateThirdPartySharing(true)
        commitConsent(true)
        emitConsentSaved()
    }

    /**
     * Call to save selections/preferences
     *
     * @param useChosenSelection if false, every option is applied as disabled regardless of its selection
     */
    fun saveSelections(useChosenSelection: Boolean) {
        // If the list is still empty, nothing is applied, but the saved event below is still
        // posted.
        uiState.value?.selectionModels?.forEach { model ->
            applyModel(model, useChosenSelection)
        }
        // applyModel only launches coroutines, so the commit and the saved event run without
        // waiting for the tracker updates.
        commitConsent()
        emitConsentSaved()
    }

    /**
     * Disables all tracking consents
     */
    fun rejectAll(): Job = viewModelScope.launch(ioDispatcher) {
        googleAnalyticsUtils.setEnabled(false)
        firebaseUtils.setTrackingEnabled(false)
        firebaseUtils.updateConsentState()
        adjustUtils.setTrackingEnabled(false)
        marketingCloudConnector.setEnabled(false)
        // As in acceptAll, the transfer flag is left untouched when that option is hidden.
        if (!isTransferCookieEnabled()) {
            emitConsentSaved()
            return@launch
        }
        configRepository.updateLocalConfig(FeatureSetting.TransferCookieConsentEnabledByUser(false))
        adjustUtils.updateThirdPartySharing(false)
        emitConsentSaved()
    }

    /**
     * Toggles the given consent option
     */
    fun toggleModel(model: SelectionModel) {
        // toggle model
        model.isSelected.set(!model.isSelected.get())
        // without stored choices the change is applied right away
        if (!hasStoredChoices) {
            // Fresh users see their change take effect immediately, including the possible Adjust
            // GDPR commit.
            applyModel(model)
            commitConsent()
        }
    }

    /**
     * Updates the UI to match state defined by ConfigManager
     */
    fun refreshState() {

        // The ShowPrivacyScreen value serves as the "choices stored" flag; resetConsent writes
        // false to it, so the next refresh shows the first-run layout.
        this.hasStoredChoices = configRepository.getConfig(FeatureSetting.ShowPrivacyScreen())

        val models = buildModelList()

        // Selections start expanded only without stored choices. setViewId flips this same
        // ObservableBoolean later.
        val showSelections = ObservableBoolean(!hasStoredChoices)
        uiState.value = FragmentModel(
            showTitlebar = !hasStoredChoices,
            showImage = hasStoredChoices,
            showSelectionsToggle = hasStoredChoices,
            showSelections = showSelections,
            selectionModels = models,
            showAgreeButton = hasStoredChoices,
        )

    }

    fun emitDismiss() {
        // Assigns value directly, so this must be called on the main thread.
        mutableDismissEvent.value = Event2(Any())
    }

    fun handleUrl(url: String) {
        // A URL containing "minimaltracking" in any letter case saves every option as disabled.
        // Any other URL is stored, and the returned length is emitted as text.
        if (url.lowercase(Locale.getDefault()).contains("minimaltracking")) {
            saveSelections(false)
        } else {
            val pathLength = urlMappingRepository.insertUrl(url)
            mutableUrlLengthEvent.value = Event2(pathLength.toString())
        }
    }

    /**
     * Runs on the scope's default dispatcher and only changes the stored flag. The UI reflects it
     * after the next refreshState.
     */
    fun resetConsent() = viewModelScope.launch {
        configRepository.updateLocalConfig(FeatureSetting.ShowPrivacyScreen(false))
    }

    fun setViewId(@IdRes viewId: Int) {
        uiState.value?.run {
            // Each call flips the expanded state: expanding sets scrollToTarget to viewId,
            // collapsing resets it to 0.
            val expanded = !showSelections.get()
            showSelections.set(expanded)
            scrollToTarget.set(
                when (expanded) {
                    false -> 0
                    true -> viewId
                }
            )
        }
    }

    /**
     * The same path is reported to both analytics trackers.
     */
    fun openTrackingLegal() {
        googleAnalyticsUtils.trackScreen("/legal/tracking/")
        firebaseUtils.trackScreenView("/legal/tracking/")
    }

}
