package app.network.flyer

import com.velvevex.mobile.model.remote.flyer.Flyer
import com.velvevex.mobile.model.remote.rootcontainer.RootContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Defines the contract for services that provide network operations related to [Flyer]s and their associated
 * data.
 */
interface FlyerService {
    /**
     * Get the root container of the flyers.
     *
     * @param countryCode The country code.
     * @param languageCode The language code.
     * @return [Call] that provides access to the root container model
     */
    @GET("containerService/{countryCode}/flyer/{languageCode}")
    fun getRootContainer(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String
    ): Call<RootContainer>

    /**
     * Get the flyer for the given [flyerId].
     *
     * @param countryCode The country code.
     * @param languageCode The language code.
     * @param flyerId The id for the desired [Flyer].
     * @return [Call] that returns the requested [Flyer]
     */
    @GET("flyerService/{countryCode}/flyer/{languageCode}/{flyerId}")
    fun getFlyer(
        @Path("countryCode") countryCode: String,
        @Path("languageCode") languageCode: String,
        @Path("flyerId") flyerId: String
    ): Call<Flyer>
}
