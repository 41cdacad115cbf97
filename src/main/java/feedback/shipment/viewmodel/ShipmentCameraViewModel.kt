/*
 * Drives the shipment-feedback camera screen. One CameraState LiveData feeds two derived Boolean
 * streams, and takePhoto moves it from camera-visible to screenshot mode after logging.
 * shipmentState decides whether each analytics label and screen path uses the package variant or
 * the second variant, so it should be set before tracking. Navigation is posted as a one-shot
 * Event2, and rotation snaps a raw angle to a multiple of 90.
 */
package feedback.shipment.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import appsupport.Event2
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.CameraState
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState

internal class ShipmentCameraViewModel(
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker
) : ShipmentCameraBaseViewModel() {

    override val buttonEnabled = ObservableBoolean(false)

    /**
     * Starts camera-visible, so cameraVisible is true and screenshotTaken false until the state
     * changes.
     */
    private val cameraState = MutableLiveData(CameraState.PhotoStateCameraVisible)

    override val cameraVisible: LiveData<Boolean> = cameraState.map {
        it == CameraState.PhotoStateCameraVisible
    }

    val screenshotTaken: LiveData<Boolean> = cameraState.map {
        it == CameraState.PhotoStateTakeScreenshot
    }

    private val navigateEventState = MutableLiveData<Event2<Unit>>()
    val navigateEvent: LiveData<Event2<Unit>>
        get() = navigateEventState

    var shipmentState: FeedbackShipmentState = FeedbackShipmentState.PACKAGE

    private fun logTakePhoto() {
        // Any state other than PACKAGE gets the second-photo labels.
        val action = if (shipmentState == FeedbackShipmentState.PACKAGE) "take_photo_1" else "take_photo_2"
        googleAnalyticsUtils.trackEvent(
            "feedback_shipment",
            "click",
            action
        )

        val translatedKey = if (shipmentState == FeedbackShipmentState.PACKAGE) {
            "feedback_shipment_take_photo_1"
        } else {
            "feedback_shipment_take_photo_2"
        }
        firebaseUtils.trackEvent(translatedKey)
    }

    override fun takePhoto() {
        logTakePhoto()
        // Logging happens before the state switch, so the event uses the shipmentState current at
        // the tap.
        cameraState.value = CameraState.PhotoStateTakeScreenshot
    }

    override fun navigateNext() {
        // postValue allows calls from any thread; observers receive the event on the main thread.
        navigateEventState.postValue(Event2(Unit))
    }

    fun trackHint() {
        val action = if (shipmentState == FeedbackShipmentState.PACKAGE) "hint_1" else "hint_2"
        googleAnalyticsUtils.trackEvent(
            "feedback_shipment",
            "click",
            action
        )

        val translatedKey = if (shipmentState == FeedbackShipmentState.PACKAGE) {
            "feedback_shipment_hint_1"
        } else {
            "feedback_shipment_hint_2"
        }
        firebaseUtils.trackEvent(translatedKey)
    }

    /**
     * Holds -1 until rotation is first assigned.
     */
    private var rotationDegree: Int = -1
    var rotation: Int
        get() = rotationDegree
        set(value) {
            // Rounds to the nearest multiple of 90 degrees
            rotationDegree = (value + 45) / 90 * 90
            // Folds 360 back to 0: 350 gives 395 / 90 = 4, then 360, then 0; 100 gives 145 / 90 =
            // 1, so 90.
            rotationDegree %= 360
        }

    fun setCameraState(state: CameraState) {
        cameraState.value = state
    }

    fun getCameraPath(): String {
        // Returns the camera_package path only for PACKAGE, and the camera_label path for every
        // other state.
        return if (shipmentState == FeedbackShipmentState.PACKAGE) CAMERA_PACKAGE else CAMERA_LABEL
    }

    fun navigateToCamera() {
        val cameraPath = getCameraPath()
        googleAnalyticsUtils.trackScreen(cameraPath)
        firebaseUtils.trackScreenView(cameraPath)
    }

    /** Constants **/
    companion object {
        private const val FEEDBACK = "/feedback_shipment"
        private const val CAMERA_PACKAGE = "$FEEDBACK/camera_package/"
        private const val CAMERA_LABEL = "$FEEDBACK/camera_label/"
    }
}
