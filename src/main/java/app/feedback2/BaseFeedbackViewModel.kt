package app.feedback2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.status.SendStatus

/**
 * Abstract ViewModel class for the Feedback2 Package.
 */
abstract class BaseFeedbackViewModel : ViewModel() {
    /** Flag that indicates whether to display an loading state. */
    abstract val sendState: ObservableField<SendStatus>

    /**
     * Flag that indicates when a send feedback button is enabled. Enabled send button when a rate or
     * feedback is not empty, disabled otherwise.
     */
    abstract val sendEnabled: ObservableBoolean

    /** The selected rating of the customer. */
    abstract val rating: ObservableInt
}
