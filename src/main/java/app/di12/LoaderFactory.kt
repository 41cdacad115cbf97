/*
 * Creates the CampaignOverviewViewModel from app.campaign.overview, with a CampaignApi proxy first
 * and five scope-resolved dependencies after it.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.campaign.overview.CampaignOverviewViewModel
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.remote.api.CampaignApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object LoaderFactory: Function2<Scope,ParametersHolder, CampaignOverviewViewModel> {
    /**
     * Retrofit's baseUrl rejects a string that is not a valid HTTP URL. A bad mobileServerUrl
     * therefore throws while Koin creates this view model, not on the first request.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): CampaignOverviewViewModel
     = CampaignOverviewViewModel(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(CampaignApi::class.java),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
    )
}
