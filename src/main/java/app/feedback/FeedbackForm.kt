/*
 * Holds a user's rating, comment and two photos, and sends them to the backend through the
 * feedback API, either as a plain feedback or as a delivery feedback that carries both photos as
 * Base64 text. Callers fill the fields through the setters, may check isReadyToSubmit, then call
 * one submit method. That method builds the request, executes the call on the calling thread and
 * wraps the HTTP status code in an ApiResponse. An IOException is turned into the handler's logged
 * error response instead.
 */
package app.feedback

import android.os.Build
import android.util.Base64
import app.config.backend.ApiResponseHandler
import app.feedback3.FeedbackShipment
import app.feedback3.ShipmentImage
import app.network.client.ApiResponse
import com.velvevex.mobile.more.feedback.common.repository.model.Feedback
import feedback.FeedbackApi
import java.io.IOException
import java.util.Locale

class FeedbackForm(private val feedbackApi: FeedbackApi) : ApiResponseHandler() {

    /**
     * -1 marks "no rating chosen"; isReadyToSubmit compares against it.
     */
    var rating: Int = -1
    var comment = ""
    private var photoOne: ByteArray? = null
    private var photoTwo: ByteArray? = null

    fun reset() {
        comment = ""
        rating = -1
        // The photos become empty arrays, not null, and isReadyToSubmit treats both as missing.
        photoOne = byteArrayOf()
        photoTwo = byteArrayOf()
    }

    fun buildFeedback() = Feedback(
        "ACME / Android ${Build.VERSION.SDK_INT}",
        "44600242",
        rating = rating,
        message = comment,
        language = Locale.getDefault().displayLanguage
    )

    fun buildFeedbackRequest(): FeedbackShipment {
        return FeedbackShipment(
            bundleVersion = "44600242",
            message = comment,
            rating = rating,
            platform = "ACME / Android ${Build.VERSION.SDK_INT}",
            images = listOf(
                ShipmentImage(Base64.encodeToString(photoOne, Base64.NO_PADDING or Base64.NO_WRAP).replace("[\n\r]", "").trim()),
                ShipmentImage(Base64.encodeToString(photoTwo, Base64.NO_PADDING or Base64.NO_WRAP).replace("[\n\r]", "").trim())
            ),
        )
    }

    /**
     * Only IOException is caught; any other exception from the API or the call propagates to the
     * caller.
     */
    fun submitFeedback(countryCode: String): ApiResponse<Unit> {
        return try {
            val call = feedbackApi.postFeedback(countryCode, buildFeedback())
            val response = call.execute()
            ApiResponse(httpStatusCode = response.code())
        } catch (e: IOException) {
           getAndLogErrorResponse(exception = e)
        }
    }

    fun submitFeedbackWithPhotos(countryCode: String): ApiResponse<Unit> {
        return try {
            val call = feedbackApi.postDeliveryFeedback(countryCode, buildFeedbackRequest())
            val response = call.execute()
            ApiResponse(httpStatusCode = response.code())
        } catch (e: IOException) {
            getAndLogErrorResponse(exception = e)
        }
    }

    fun setPhotoOne(photo: ByteArray?) {
        this.photoOne = photo
    }

    fun setPhotoTwo(photo:ByteArray?) {
        this.photoTwo = photo
    }

    fun isReadyToSubmit(): Boolean {
        // All four must hold, so after reset() this returns false until a rating, a comment and
        // two non-empty photos are set again.
        return rating != -1 && comment.isNotEmpty() && photoOne?.isNotEmpty() == true && photoTwo?.isNotEmpty() == true
    }

}
