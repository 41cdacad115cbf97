/*
 * Builds a ProductDetailViewModel when invoked with a Koin scope. It reads the mobile server URL
 * and an HTTP client from the scope and wires them into a Retrofit ProductApi with a Jackson
 * converter. It then pulls five more dependencies from the scope and adds a repository from
 * selectRepository. Each scope.get here passes no qualifier and no parameters, so it resolves the
 * default binding of the given class and fails if none is registered.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.converter.jackson.JacksonConverterFactory
import app.animation.ResourceHelper
import app.config.ConfigManager
import app.dao.ShoppingListDao
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.product.detail.ProductDetailViewModel
import app.translation.TranslationFormatter
import app.config.backend.BackendConfig
import app.di11.selectRepository
import app.lastseen4.ProductStore
import productapi.ProductApi
import retrofit2.Retrofit
import appsupport.JsonParser

internal object AggregateRepositoryFactory : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailViewModel {
        // Retrofit rejects a base URL whose path does not end in a slash, so mobileServerUrl must
        // keep that form.
        val backendUrl = scope.get<BackendConfig>(BackendConfig::class, null, null).mobileServerUrl
        val httpClient = scope.get<BackendHttpClientFactory>(HttpClientFactory::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = Retrofit.Builder()
            .baseUrl(backendUrl)
            .client(httpClient)
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
        val productApi = retrofit.create(ProductApi::class.java)

        val productStore = scope.get<ProductStore>(ProductStore::class, null, null)
        val shoppingListDao = scope.get<ShoppingListDao>(ShoppingListDao::class, null, null)
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        val translationFormatter = scope.get<TranslationFormatter>(TranslationFormatter::class, null, null)
        val resourceHelper = scope.get<ResourceHelper>(ResourceHelper::class, null, null)
        // This repository comes from selectRepository, not from the scope.
        val productDetailRepository = selectRepository()

        // Arguments are positional and must follow the constructor's order.
        return ProductDetailViewModel(
            productApi, productStore, shoppingListDao, configManager,
            translationFormatter, resourceHelper, productDetailRepository
        )
    }
}
