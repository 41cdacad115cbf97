/*
 * Declares a Retrofit POST endpoint that sends a TaldeLinNotification as the request body and
 * returns a Call whose response carries no body to read.
 */
package app.notification.taldelin

import com.velvevex.mobile.push.taldelin.repository.model.TaldeLinNotification
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TaldeLinNotificationService {
    /**
     * register notification
     */
    @POST("taldeLinNotificationService/register")
    fun registerNotification(@Body taldeLinNotification: TaldeLinNotification): Call<Void?>
}
