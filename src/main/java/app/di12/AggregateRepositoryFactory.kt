package app.di12

import app.animation.ResourceHelper
import app.config.ConfigManager
import app.dao.ShoppingListDao
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientProvider
import app.product.detail.ProductDetailViewModel
import app.translation.TranslationFormatter
import app.config.backend.BackendConfig
import app.di11.selectRepository
import app.lastseen4.ProductStore
import productapi.ProductApi
import Qi.A_2
import appsupport.JsonParser

/**
 * Produces a ProductDetailViewModel despite the name. The product API is built here rather than
 * taken from scope.
 */
internal object AggregateRepositoryFactory : Function2<Li.a_2, Ii.a_2, ProductDetailViewModel> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): ProductDetailViewModel {
        val backendUrl = scope.e<BackendConfig>(BackendConfig::class, null, null).getMobileServerUrl()
        val httpClient = scope.e<BackendHttpClientFactory>(HttpClientProvider::class, null, null).createClient()

        // Service built on the backend URL, the shared HTTP client and the JSON converter
        val retrofit = A_2.b_2()
            .d(backendUrl)
            .g(httpClient)
            .b(Ri.a_2.f(JsonParser.create()))
            .e()
        val productApi = retrofit.b(ProductApi::class.java)

        val productStore = scope.e<ProductStore>(ProductStore::class, null, null)
        val shoppingListDao = scope.e<ShoppingListDao>(ShoppingListDao::class, null, null)
        val configManager = scope.e<ConfigManager>(ConfigManager::class, null, null)
        val translationFormatter = scope.e<TranslationFormatter>(TranslationFormatter::class, null, null)
        val resourceHelper = scope.e<ResourceHelper>(ResourceHelper::class, null, null)
        // Called directly, with no scope argument, instead of being taken from scope like the
        // other inputs.
        val productDetailRepository = selectRepository()

        // Order must match the constructor: API, store, DAO, config, formatter, resources, then
        // repository.
        return ProductDetailViewModel(
            productApi, productStore, shoppingListDao, configManager,
            translationFormatter, resourceHelper, productDetailRepository
        )
    }
}
