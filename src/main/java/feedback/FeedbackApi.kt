/*
 * Retrofit interface for two POST endpoints that send feedback, either general or about a
 * delivery, to a path for one country. Each returns a Call with no response body, and nothing is
 * sent until the caller executes or enqueues it.
 */
package feedback

import app.feedback3.FeedbackShipment
import com.velvevex.mobile.more.feedback.common.repository.model.Feedback
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbackApi {

    @POST("feedbackService/{countryCode}/feedback")
    fun postFeedback(
        @Path("countryCode") countryCode: String,
        @Body feedback: Feedback
    ): Call<Void>

    @POST("feedbackService/{countryCode}/feedback/delivery")
    fun postDeliveryFeedback(
        @Path("countryCode") countryCode: String,
        @Body feedbackShipment: FeedbackShipment
    ): Call<Void>
}
