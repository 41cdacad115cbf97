package api

import com.velvevex.mobile.model.remote.emergencymessages.EmergencyMessages
import retrofit2.http.GET
import retrofit2.http.Path

/** The mobile server's emergency messages of a country, in the given language. */
interface EmergencyMessageApi {

    @GET("emergencyMessageService/{countryCode}/emergencyMessages/{languageCode}")
    suspend fun getEmergencyMessages(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
    ): EmergencyMessages
}
