/*
 * Creates a SearchRepository from a SearchApi proxy, six scope-resolved dependencies, the value of
 * selectRepository(), and the result of isTablet() on the Android context.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.remote.api.SearchApi
import app.search.SearchRepository
import appsupport.JsonParser
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.device.isTablet
import app.di11.selectRepository

object ManagerFactory: Function2<Scope,ParametersHolder, SearchRepository> {
    /**
     * selectRepository() and isTablet() are evaluated once per invocation, when this
     * SearchRepository is created. Their results are passed positionally after the six get()
     * calls, so they must keep that place to match the constructor.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): SearchRepository
    = SearchRepository(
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
        selectRepository(),
        Linear.androidContext().isTablet()
    )
}
