package app.feedback2

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.abtest.Preference
import app.analytics4.AnalyticsManager
import app.analytics4.CustomDimensions
import app.config.ConfigManager
import app.feedback.FeedbackForm
import app.firebase.AnalyticsTracker
import app.firebase.BundleUtils
import app.status.SendStatus
import app.translation.TranslationFormatter
import app.translation.TranslationKeys
import appsupport.Event2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel class for the Feedback2 Package.
 *
 * @param feedbackRepository Repository that is responsible for storing and submitting the feedback.
 * @param googleAnalyticsUtils Utilities that is responsible for providing a tracking for Google.
 * @param translationUtils Utilities that is responsible for providing a translations.
 * @param firebaseUtils Utilities that is responsible for providing a tracking for Google Firebase.
 * @param configRepository Manager that is responsible for managing all needed for configuration
 *     information.
 * @param ioDispatcher [CoroutineDispatcher] that is responsible for running an actions related to
 *     an IO.
 */
class FeedbackViewModel(
    private val feedbackRepository: FeedbackForm,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val translationUtils: TranslationFormatter,
    private val firebaseUtils: AnalyticsTracker,
    private val configRepository: ConfigManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

) : BaseFeedbackViewModel() {

    /** Observable that is responsible for holding the rating state. */
    private val ratingState = ObservableInt(ORIGINAL_RATING)

    /** Flag that indicates whether to display an loading state. */
    override val sendState = ObservableField<SendStatus>(SendStatus.IDLE)

    /** Observable text of the feedback message. */
    val feedbackText = ObservableField<String>("")

    /**
     * Flag that indicates when a send feedback button is enabled. Enabled send button when a rate or
     * feedback is not empty, disabled otherwise.
     */
    override val sendEnabled = ObservableBoolean(false)

    /**
     * [LiveData] which contains the [Event2] which indicates the result of [submit] . True - if
     * [submit] successfully finished, false otherwise.
     */
    private val submitResultSource = MutableLiveData<Event2<Boolean>>()

    /** The selected rating of the customer. */
    override val rating: ObservableInt
        get() = ratingState

    /**
     * [LiveData] which contains the [Event2] which indicates the result of [submit] . True - if
     * [submit] successfully finished, false otherwise.
     */
    val submitResult: LiveData<Event2<Boolean>>
        get() = submitResultSource

    /** Function that is responsible for a submitting a user feedback. */
    fun submit() {
        // Switched to SENDING on the caller's thread before the coroutine starts, so the loading
        // state shows at once. The send click is tracked whatever the outcome.
        sendState.set(SendStatus.SENDING)
        trackSend()
        // The repository call runs on ioDispatcher, so the rest of this block runs off the main
        // thread.
        viewModelScope.launch(ioDispatcher) {
            val submitResult = feedbackRepository.submitFeedback(
                configRepository.getConfig(Preference.CountryCode())
            )
            // postValue is used because this block runs on a background dispatcher.
            submitResultSource.postValue(Event2(submitResult.isSuccessful()))

            if (submitResult.isSuccessful()) {
                // The rating is reset only on success. A failed send keeps the selection for
                // another attempt.
                rating.set(ORIGINAL_RATING)
                feedbackRepository.rating = ORIGINAL_RATING
                updateSendEnabled()
            }
            // Returns to IDLE after both success and failure.
            sendState.set(SendStatus.IDLE)
        }
    }

    /**
     * Function that is responsible for a changing feedback message text.
     *
     * @param text New value of the message.
     */
    fun onTextChanged(text: String) {
        feedbackText.set(text)
        // The text is also stored in the repository, so submit() sends the latest comment without
        // taking it as an argument.
        feedbackRepository.comment = text
        updateSendEnabled()
    }

    /**
     * Function that is responsible for a rating of an item.
     *
     * @param value A rating for an item.
     */
    fun onRatingSelected(value: Int) {
        // Choosing the current rating again clears it. For example, with rating 2, tapping 2 gives
        // -1, while tapping 1 gives 1.
        rating.set(
            if (rating.get() == value) ORIGINAL_RATING else value
        )
        // Only a real selection is tracked. Clearing back to ORIGINAL_RATING sends no event.
        if (rating.get() != ORIGINAL_RATING) trackRating(rating.get())

        // The repository receives ORIGINAL_RATING (-1) when the selection was cleared.
        feedbackRepository.rating = rating.get()
        updateSendEnabled()
    }

    /** Function that is responsible for a tracking an event related to open feedback screen. */
    fun openFeedbackPage() {
        val properties = CustomDimensions(
            campaignId = translationUtils.getTranslatedString(TranslationKeys.FEEDBACK_DIMENSION)
        )
        // The same screen name goes to both trackers. Only Google Analytics also gets the
        // translated campaign dimension.
        googleAnalyticsUtils.trackScreen(SCREEN_NAME, properties)
        firebaseUtils.trackScreenView(SCREEN_NAME)
    }

    /** Function that is responsible for a tracking an event related to sending feedback. */
    private fun trackSend() {
        googleAnalyticsUtils.trackEvent(FEEDBACK_APP, ACTION_CLICK, LABEL_SEND)
        firebaseUtils.trackEvent(feedbackAppSend)
    }

    /**
     * Function that is responsible for a tracking an event related to rating of an feedback
     *
     * @param state A rating for an item.
     */
    private fun trackRating(state: Int) {
        // Any value other than RATING_OKAY or RATING_GOOD is reported as bad, for example 0 or 3.
        val (gaLabel, firebaseParam) = when (state) {
            RATING_OKAY -> Pair(LABEL_OKAY, PARAM_OKAY)
            RATING_GOOD -> Pair(LABEL_GOOD, PARAM_GOOD)
            else -> Pair(LABEL_BAD, PARAM_BAD)
        }

        googleAnalyticsUtils.trackEvent(
            FEEDBACK_APP,
            ACTION_RATING,
            gaLabel
        )
        firebaseUtils.trackEvent(
            feedbackAppRate,
            BundleUtils.putPairs(Bundle(), FEEDBACK_RATE to firebaseParam)
        )
    }

    /**
     * Function that is responsible for a view models sending feedback flag, [sendEnabled] updating.
     * Enabled when a [rating] or [feedbackText] is not empty, disabled otherwise.
     */
    private fun updateSendEnabled() {
        // Sending is enabled when a rating is set or the text has at least two characters. With no
        // rating, "a" stays disabled and "ab" enables it. Null text counts as length 0.
        sendEnabled.set(
            (rating.get() != ORIGINAL_RATING || (feedbackText.get()?.length ?: 0) > 1)
        )
    }

    private companion object {
        /** Rating value meaning that nothing is selected. */
        const val ORIGINAL_RATING = -1
        /**
         * Only 1 and 2 have their own tracking labels. Every other selected value is tracked as
         * bad.
         */
        const val RATING_OKAY = 1
        const val RATING_GOOD = 2

        const val SCREEN_NAME = "/feedback/shop_app/"
        const val FEEDBACK_APP = "feedback_app"
        const val ACTION_CLICK = "click"
        const val ACTION_RATING = "rating"
        const val LABEL_SEND = "send"
        const val LABEL_BAD = "bad"
        const val LABEL_OKAY = "okay"
        const val LABEL_GOOD = "good"
        const val PARAM_BAD = "bad"
        const val PARAM_OKAY = "okay"
        const val PARAM_GOOD = "good"
        const val FEEDBACK_RATE = "feedback_rate"
        const val feedbackAppSend = "feedback_app_send"
        const val feedbackAppRate = "feedback_app_rate"
    }
}
