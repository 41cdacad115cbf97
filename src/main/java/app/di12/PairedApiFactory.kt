/*
 * Builds a LastSeenProductSync that pairs the ProductStore from the Koin scope with a ProductApi.
 * That ProductApi is made by Retrofit on the mobile server URL, a freshly created HTTP client and
 * the Jackson converter.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.lastseen3.LastSeenProductSync
import app.lastseen4.ProductStore
import productapi.ProductApi
import retrofit2.Retrofit
import appsupport.JsonParser

internal object PairedApiFactory : Function2<Scope, ParametersHolder, LastSeenProductSync> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LastSeenProductSync {
        val productStore = scope.get<ProductStore>(ProductStore::class, null, null)
        val backendUrl = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        // Taken under the HttpClientFactory key while typed as BackendHttpClientFactory.
        val httpClient = scope.get<BackendHttpClientFactory>(HttpClientFactory::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = Retrofit.Builder()
            .baseUrl(backendUrl)
            .client(httpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
        // This uses the same Retrofit setup as the product detail factory, but a separate
        // instance, so the two ProductApi objects do not share a Retrofit object.
        val productApi = retrofit.create(ProductApi::class.java)

        // The store goes first, then the API, matching the constructor's positions.
        return LastSeenProductSync(productStore, productApi)
    }
}
