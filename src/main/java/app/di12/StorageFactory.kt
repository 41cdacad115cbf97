/*
 * Creates a ShoppingListViewModel from a scope-resolved first argument, a ProductApi proxy, three
 * more scope-resolved dependencies and the result of selectRepository().
 */
package app.di12

import retrofit2.converter.jackson.JacksonConverterFactory
import app.config.backend.BackendConfig
import app.network.client.BackendHttpClientFactory
import productapi.ProductApi
import appsupport.JsonParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import shoppinglist2.ShoppingListViewModel
import app.di11.selectRepository

object StorageFactory: Function2<Scope,ParametersHolder, ShoppingListViewModel> {
    /**
     * This ProductApi proxy is separate from the one ApiFactory builds for ProductRepository,
     * though both use the same base URL, client source and converter. The first get() is resolved
     * before this Retrofit chain runs.
     */
    override fun invoke(Linear: Scope, LinearBoolean: ParametersHolder): ShoppingListViewModel
     = ShoppingListViewModel(
        Linear.get(),
        Retrofit.Builder()
            .baseUrl(Linear.get<BackendConfig>().mobileServerUrl)
            .client(Linear.get<BackendHttpClientFactory>().createClient())
            .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
            .build()
            .create(ProductApi::class.java),
        Linear.get(),
        Linear.get(),
        Linear.get(),

        selectRepository(),
    )
}
