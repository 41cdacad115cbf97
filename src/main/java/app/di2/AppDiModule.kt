/*
 * Registers Koin bindings for product recommendations, cross-selling and product bundles: one
 * mapper, two repositories and three view models. Each repository gets its own Retrofit API, built
 * against the backend mobile server URL with a Jackson converter from JsonParser. The view models
 * draw on these singletons, and two of them get their shopping list repository from
 * selectRepository() instead of get().
 */
package app.di2

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.di11.selectRepository
import app.mapper.recommendation.ProductRecommendationMapper
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.product.repository.ProductUrlRepository
import app.product.repository.RecommendationRepository
import app.remote.api.RecommendationApi
import appsupport.JsonParser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import productapi.ProductApi
import productbundle.ProductBundleViewModel
import productbundle.RecommendationsViewModel
import retrofit2.Retrofit
import viewmodel.CrossSellingViewModel

val appModule = module {
    single {
        ProductRecommendationMapper(get(), get(), get())
    }

    single {
        // The Retrofit build runs inside the single block, so it happens once, when the repository
        // is first resolved. The cast means the registered HttpClientFactory must be a
        // BackendHttpClientFactory, or resolution fails with a ClassCastException.
        RecommendationRepository(
            Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client((get<HttpClientFactory>() as BackendHttpClientFactory).createClient())
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(RecommendationApi::class.java),
            get(),
            get(),
        )
    }

    viewModel {
        RecommendationsViewModel(get(), get())
    }

    viewModel {
        CrossSellingViewModel(get(), selectRepository())
    }

    single {
        // Built the same way as the RecommendationRepository binding, with the same URL, client
        // and converter, but from ProductApi.
        ProductUrlRepository(
            Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mobileServerUrl)
                .client((get<HttpClientFactory>() as BackendHttpClientFactory).createClient())
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(ProductApi::class.java),
            get(),
        )
    }

    viewModel {
        // Which shopping list repository is used is decided by selectRepository, not by Koin's
        // type lookup.
        val shoppingListRepository = selectRepository()

        ProductBundleViewModel(get(), get(), shoppingListRepository, get(), get())
    }
}
