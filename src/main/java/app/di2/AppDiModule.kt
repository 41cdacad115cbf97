package app.di2

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.di11.selectRepository
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.product.repository.ProductUrlRepository
import appsupport.JsonParser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import productapi.ProductApi
import productbundle.ProductBundleViewModel
import retrofit2.Retrofit

val appModule = module {
    // Built like the recommendation service, with the same base URL, client and converter, but
    // creates ProductApi.
    single {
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

    // selectRepository runs inside the factory, so the shopping list repository is chosen anew for
    // each view model instance.
    viewModel {
        val shoppingListRepository = selectRepository()

        ProductBundleViewModel(get(), get(), shoppingListRepository, get(), get())
    }
}
