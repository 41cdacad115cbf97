package app.home

import app.api.ApiClientBuilder
import app.backinstock.BackInStockSynchronizer
import app.backinstock.api.BackInStockApi
import app.di12.FilterViewModelFactory
import app.di12.MainAppViewModelFactory
import app.di12.PairedApiFactory
import app.di12.ShoppingCartViewModelFactory
import app.mapper2.ProductVariantMapper
import app.navigation2.NavigationRepository
import app.network.client.BackendHttpClientFactory
import app.network.client.CookieHttpClientFactory
import app.network.client.ImageCacheHttpClientFactory
import app.network.client.HttpClientFactory
import app.network.interceptor.WarehouseKeyInterceptor
import app.stock.FenteRoRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.common.deeplink.rest.UrlResolverApi
import com.velvevex.mobile.push.NotificationPermissionManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import product.reminder.ProductReminderRepository
import productapi.ProductApi

/**
 * The main shell: the main activity's view model, the start screen and the last-seen sync (the
 * launcher's view model and what the start reads are in app.common.CommonModule), and what the
 * main view model resolves and no other module registers: the bottom items, reminders,
 * back-in-stock sync, notification permission, store availability, the deep links' URL resolver
 * API and the backend's client factories (taken under HttpClientFactory as well as their own
 * class).
 */
object HomeSection {
    val module = module {
        viewModel(definition = MainAppViewModelFactory)
        viewModel(definition = FilterViewModelFactory)
        viewModel(definition = ShoppingCartViewModelFactory)
        single(definition = PairedApiFactory)
        single { WarehouseKeyInterceptor(get()) }
        single { BackendHttpClientFactory(androidContext(), get(), get(), FirebaseCrashlytics.getInstance(), get(), get()) } bind HttpClientFactory::class
        single { CookieHttpClientFactory(androidContext(), get(), get()) }
        single { ImageCacheHttpClientFactory(androidContext(), get(), get()) }
        single { get<ApiClientBuilder>().build().create(ProductApi::class.java) }
        single { get<ApiClientBuilder>().build().create(BackInStockApi::class.java) }
        single { get<ApiClientBuilder>().build().create(UrlResolverApi::class.java) }
        single { NavigationRepository(androidContext(), get()) }
        single { ProductReminderRepository(get(), get()) }
        single { BackInStockSynchronizer(get(), get(), get(), get(), get(), get()) }
        single { NotificationPermissionManager(androidContext(), get(), get(), get(), get(), get(), get()) }
        single { FenteRoRepository(get(), ProductVariantMapper()) }
    }
}
