/*
 * Creates a CountryListLoader from the Android context, a CountryService Retrofit proxy on the
 * mobile server URL, and one more dependency resolved from the scope.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.country.service.CountryService
import app.country2.CountryListLoader
import app.network.client.BackendHttpClientFactory
import appsupport.JsonParser
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ContextRepositoryFactory: Function2<Scope,ParametersHolder, CountryListLoader> {
    /**
     * androidContext() comes from Koin's Android extension and throws if the Koin setup never
     * registered a context, so this factory needs that registration first.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): CountryListLoader
    = CountryListLoader(
        Linear.androidContext(),
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(CountryService::class.java),
        Linear.get(),
    )
}
