/*
 * Holds the shipment feedback form. Text and rating edits are mirrored into the FeedbackForm
 * repository, and sendEnabled follows the text length. send checks the repository's readiness,
 * then submits on ioDispatcher with the country-code config and posts a one-shot Boolean result.
 * On success the rating and repository are reset; on failure the rating and text are restored from
 * the repository. The remaining methods only report analytics events and screen views.
 */
package feedback.shipment.viewmodel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.config.ConfigManager
import app.feedback.FeedbackForm
import app.feedback2.BaseFeedbackViewModel
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import app.status.SendStatus
import app.abtest.Preference
import appsupport.Event2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShipmentFeedbackViewModel(
    private val feedbackRepository: FeedbackForm,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseFeedbackViewModel() {

    private val submitResultState = MutableLiveData<Event2<Boolean>>()
    val submitResult: LiveData<Event2<Boolean>>
        get() = submitResultState

    /**
     * -1 means no rating is selected.
     */
    override val rating: ObservableInt = ObservableInt(-1)
    override val sendState = ObservableField(SendStatus.IDLE)
    val feedbackText = ObservableField("")
    override val sendEnabled = ObservableBoolean(false)

    fun getFeedbackTextOrEmpty(): String = feedbackText.get().orEmpty()

    private fun updateSendEnabled() {
        // Enabled only when the text has at least two characters, so "ab" enables sending and "a"
        // does not; the rating plays no part.
        sendEnabled.set((feedbackText.get()?.length ?: 0) > 1)
    }

    private fun trackRating(state: Int) {
        // Any value other than 1 or 2, including 0, is reported as "bad"; selectRating never
        // passes -1.
        val (action, firebaseRate) = when (state) {
            1 -> "okay" to "okay"
            2 -> "good" to "good"
            else -> "bad" to "bad"
        }
        googleAnalyticsUtils.trackEvent(
            "feedback_shipment",
            "rating",
            action
        )
        firebaseUtils.trackEvent(
            "feedback_shipment_rating",
            Bundle().putPairs("feedback_rate" to firebaseRate)
        )
    }

    fun send() {
        if (!feedbackRepository.isReadyToSubmit()) {
            // An unready form posts false at once and leaves sendState unchanged.
            submitResultState.postValue(Event2(false))
            return
        }

        // Set before launching, so the UI shows sending while the request is in flight.
        sendState.set(SendStatus.SENDING)
        viewModelScope.launch(ioDispatcher) {
            val response = feedbackRepository.submitFeedbackWithPhotos(
                configRepository.getConfig(Preference.CountryCode())
            )
            // The result is posted before the fields below are updated.
            submitResultState.postValue(Event2(response.isSuccessful()))
            if (response.isSuccessful()) {
                // Clears the local rating together with the repository after a successful
                // submission.
                rating.set(-1)
                feedbackRepository.reset()
            } else {
                // Puts the repository's values back into the form fields so a failed attempt can
                // be retried.
                rating.set(feedbackRepository.rating)
                feedbackText.set(feedbackRepository.comment)
            }
            // Returns to IDLE after either outcome.
            sendState.set(SendStatus.IDLE)
        }
    }

    fun setFeedbackText(text: String) {
        feedbackText.set(text)
        feedbackRepository.comment = text
        updateSendEnabled()
    }

    fun selectRating(newValue: Int) {
        // Tapping the selected rating again clears it: with rating 2, selectRating(2) gives -1,
        // while selectRating(1) gives 1.
        rating.set(if (rating.get() == newValue) -1 else newValue)
        if (rating.get() != -1) { trackRating(rating.get()) }
        // The repository also receives -1 when a rating is cleared.
        feedbackRepository.rating = rating.get()
        updateSendEnabled()
    }

    fun navigateToCamera() {
        googleAnalyticsUtils.trackEvent(
            "feedback_shipment",
            "click",
            "go_to_camera_1"
        )
        firebaseUtils.trackEvent(
            "feedback_shipment_go_to_camera_1"
        )
    }

    fun navigateToShipment() {
        googleAnalyticsUtils.trackScreen(FEEDBACK)
        firebaseUtils.trackScreenView(FEEDBACK)
    }

    fun navigateToSuccess() {
        googleAnalyticsUtils.trackScreen(SUCCESS)
        firebaseUtils.trackScreenView(SUCCESS)
    }

    /** Constants **/
    companion object {
        private const val FEEDBACK = "/feedback_shipment/"
        private const val SUCCESS = "${FEEDBACK}success/"
    }
}
