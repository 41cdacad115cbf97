/*
 * Constructs the repository through Koin: one argument is built here, and the other two are looked
 * up by type in the scope passed in.
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.remote.api.TeaserApi
import appsupport.JsonParser
import hero.teaser.TaldaVexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Supplies TaldaVexRepository with a TeaserApi bound to the configured mobile server URL.
 */
object ConfigRepositoryFactory: Function2<Scope,ParametersHolder, TaldaVexRepository> {
    /**
     * The two bare Linear.get() calls take their type from the constructor parameters, so
     * reordering those parameters changes what is requested. A missing definition makes Koin throw
     * when this runs.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): TaldaVexRepository
     = TaldaVexRepository(
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(TeaserApi::class.java),
        Linear.get(),
        Linear.get()
    )
}
