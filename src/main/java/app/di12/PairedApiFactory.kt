package app.di12

import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientProvider
import app.lastseen3.LastSeenProductSync
import app.lastseen4.ProductStore
import productapi.ProductApi
import Qi.A_2
import appsupport.JsonParser

/**
 * Pairs the local ProductStore with a ProductApi built on the backend URL.
 */
internal object PairedApiFactory : Function2<Li.a_2, Ii.a_2, LastSeenProductSync> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): LastSeenProductSync {
        val productStore = scope.e<ProductStore>(ProductStore::class, null, null)
        val backendUrl = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        // Taken under the HttpClientProvider key while typed as BackendHttpClientFactory.
        val httpClient = scope.e<BackendHttpClientFactory>(HttpClientProvider::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = A_2.b_2()
            .d(backendUrl)
            .g(httpClient)
            .b(Ri.a_2.f(JsonParser.create()))
            .e()
        val productApi = retrofit.b(ProductApi::class.java)

        // The store comes before the API in this constructor.
        return LastSeenProductSync(productStore, productApi)
    }
}
