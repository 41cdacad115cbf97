/*
 * Creates the CampaignOverviewViewModel from app.campaign.overview2, which is not LoaderFactory's
 * class of the same simple name. It is built from two Retrofit proxies, nine scope-resolved
 * dependencies and the result of selectRepository().
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.campaign.overview2.CampaignOverviewViewModel
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.remote.api.CampaignLookupApi
import app.remote.api.SearchApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.di11.selectRepository

object SessionFactory: Function2<Scope,ParametersHolder, CampaignOverviewViewModel> {
    /**
     * Both proxies use the same base URL, client source and converter, and differ only in the
     * interface passed to create(). Arguments are positional: the two proxies come first, nine
     * get() calls follow, and selectRepository() is evaluated once, last.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): CampaignOverviewViewModel
     = CampaignOverviewViewModel(

        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(CampaignLookupApi::class.java),

        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(SearchApi::class.java),

        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),
        Linear.get(),

        selectRepository(),
        )
}
