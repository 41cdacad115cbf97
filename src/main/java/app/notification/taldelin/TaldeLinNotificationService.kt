package app.notification.taldelin

import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import com.velvevex.mobile.push.taldelin.repository.model.TaldeLinNotification

/**
 * The response type is parametrized with Void?, so registration returns no payload.
 */
interface TaldeLinNotificationService {
    /**
     * register notification
     */
    @o_2("taldeLinNotificationService/register")
    fun registerNotification(@a_2 taldeLinNotification: TaldeLinNotification): b_2<Void?>
}
