/*
 * Backs the crop screen. cropState starts at BeforeCropping, feeds the two Boolean streams, and
 * changes only through setCropState. uploadScreenshot downscales the bitmap, PNG-encodes it and
 * stores the bytes in the repository as photo one or photo two, depending on shipmentState. The
 * same shipmentState picks the analytics labels and the crop screen path.
 */
package feedback.shipment.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics4.AnalyticsManager
import app.feedback.FeedbackForm
import app.firebase.AnalyticsTracker
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.CameraCropState
import com.velvevex.mobile.more.feedback.shipment.viewmodel.model.FeedbackShipmentState
import java.io.ByteArrayOutputStream

internal class ShipmentCropViewModel(
    private val repository: FeedbackForm,
    private val googleAnalyticsUtils: AnalyticsManager,
    private val firebaseUtils: AnalyticsTracker
) : ShipmentCropBaseViewModel() {

    private val cropState = MutableLiveData<CameraCropState>().apply {
        value = CameraCropState.BeforeCropping
    }

    override val beforeCropping: LiveData<Boolean> = cropState.map {
        it == CameraCropState.BeforeCropping
    }

    override val cropped: LiveData<Boolean> = cropState.map {
        it == CameraCropState.ScreenshotCropped
    }

    private var screenshotData: Bitmap? = null
    /**
     * Only holds a bitmap. uploadScreenshot takes its bitmap as a parameter and does not read this
     * property.
     */
    var screenshot: Bitmap?
        get() = screenshotData
        set(value) {
            screenshotData = value
        }

    var shipmentState: FeedbackShipmentState = FeedbackShipmentState.PACKAGE

    private fun compressScreenshot(screenshot: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val option = 1024
        // Scales to exactly 1024 by 1024 whatever the source aspect ratio, with filtering on.
        val bitmap = Bitmap.createScaledBitmap(
            screenshot, option, option, true
        )
        // PNG is lossless, so Android ignores the quality value of 80 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    fun setCropState(state: CameraCropState) {
        cropState.value = state
    }

    fun uploadScreenshot(screenshot: Bitmap) {
        // PACKAGE fills photo one and SHIPPING_LABEL fills photo two; any other state stores
        // nothing.
        when (shipmentState) {
            FeedbackShipmentState.PACKAGE -> {
                repository.setPhotoOne(compressScreenshot(screenshot))
            }
            FeedbackShipmentState.SHIPPING_LABEL -> {
                repository.setPhotoTwo(compressScreenshot(screenshot))
            }
            else -> {}
        }
    }

    fun trackNextClick() {
        // After the package photo the next step is the second camera; any other state reports a
        // send.
        val action = if (shipmentState == FeedbackShipmentState.PACKAGE) "go_to_camera_2" else "send"
        googleAnalyticsUtils.trackEvent(
            "feedback_shipment",
            "click",
            action
        )

        val translatedKey = if (shipmentState == FeedbackShipmentState.PACKAGE) {
            "feedback_shipment_go_to_camera_2"
        } else {
            "feedback_shipment_send"
        }
        firebaseUtils.trackEvent(translatedKey)
    }

    private fun getCropPath(): String {
        return if (shipmentState == FeedbackShipmentState.PACKAGE) CAMERA_PACKAGE else CAMERA_LABEL
    }

    fun navigateToCrop() {
        val cropPath = getCropPath()
        googleAnalyticsUtils.trackScreen(cropPath)
        firebaseUtils.trackScreenView(cropPath)
    }

    /** Constants **/
    companion object {
        private const val FEEDBACK = "/feedback_shipment"
        private const val CAMERA_PACKAGE = "$FEEDBACK/camera_package/crop/"
        private const val CAMERA_LABEL = "$FEEDBACK/camera_label/crop/"
    }
}
