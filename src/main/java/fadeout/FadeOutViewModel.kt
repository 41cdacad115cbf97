/*
 * Holds the state of a popup that goes through numbered fade-out phases, and reports what the user
 * does with it. showFadeOut pushes a Content state into a StateFlow that starts as Loading, and
 * the UI collects uiState. The click, cancel and phase-shown handlers send each event to both the
 * Firebase tracker and the Google Analytics manager.
 */
package fadeout

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.firebase.putPairs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.popup.PopupState

class FadeOutViewModel(
    private val firebaseUtils: AnalyticsTracker,
    private val googleAnalyticsUtils: AnalyticsManager
) : ViewModel() {

    /**
     * Stays Loading until showFadeOut is first called. After that it holds only the latest
     * content.
     */
    private val mutableUiState: MutableStateFlow<PopupState> = MutableStateFlow(PopupState.Loading)
    val uiState: StateFlow<PopupState> = mutableUiState

    fun showFadeOut(
        phase: Int,
        title: String,
        subtitle: String,
        uspTitle: String,
        uspList: List<Pair<Int, String>>,
        buttonText: String
    ) {
        // emit is a suspend call, so it runs in viewModelScope. It is cancelled if the ViewModel
        // is cleared before it runs.
        viewModelScope.launch {
            // The popup can be closed in every phase except 3. For example, phase 2 gives closable
            // = true and phase 3 gives false.
            mutableUiState.emit(
                PopupState.Content(
                    // the last phase cannot be dismissed
                    closable = phase != 3,
                    title = title,
                    subtitle = subtitle,
                    uspTitle = uspTitle,
                    uspList = uspList,
                    buttonText = buttonText,
                )
            )
        }
    }

    /**
     * The target url goes to Firebase as the fade_out_target parameter and to Google Analytics as
     * the event label.
     */
    fun onFadeOutClicked(url: String) {
        firebaseUtils.trackEvent(
            "fade_out_button",
            Bundle().putPairs("fade_out_target" to url)
        )
        googleAnalyticsUtils.trackEvent("fade_out", "click", url)
    }

    fun onFadeOutCancelled() {
        firebaseUtils.trackEvent("fade_out_cancel")
        googleAnalyticsUtils.trackEvent(
            "fade_out",
            "cancel"
        )
    }

    fun onPhaseShown(phase: Int) {
        // For example, phase 2 gives the path "/fade_out/phase_2/". The same path is used for both
        // screen-view trackers.
        val path = String.format("/fade_out/phase_%d/", phase)
        firebaseUtils.trackScreenView(path)
        googleAnalyticsUtils.trackScreen(path)
    }
}
