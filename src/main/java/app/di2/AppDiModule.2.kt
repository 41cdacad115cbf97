package app.di2

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.mapper.recommendation.ProductRecommendationMapper
import app.network.client.BackendHttpClientFactory
import app.network.client.HttpClientFactory
import app.product.repository.RecommendationRepository
import app.recommendation.RecommendationApi
import appsupport.JsonParser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import productbundle.RecommendationsViewModel
import retrofit2.Retrofit

// Lines of AppDiModule.kt set aside until the classes they build compile (the recommendation
// mapper, repository and view model): each joins AppDiModule.kt again, at the top of its
// module, when its class does.

val appModule = module {
    single {
        ProductRecommendationMapper(get(), get(), get())
    }

    // The cast throws ClassCastException if the bound HttpClientFactory is not a
    // BackendHttpClientFactory.
    single {
        RecommendationRepository(
            Retrofit.Builder()
                .baseUrl(get<BackendConfig>().baseUrl())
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
}
