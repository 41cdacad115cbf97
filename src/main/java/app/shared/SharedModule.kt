package app.shared

import app.api.ApiClientBuilder
import app.device.isTablet
import app.evreto.AppLinkFetcher
import app.network.client.PlainHttpClientFactory
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.PiqKeyInterceptor
import app.remote.api.MoreSectionApi
import app.remote.api.OnlineShopApi
import app.remote.api.RootContainerApi
import app.staticpages.StaticPagesApi
import appsupport.SystemServicesChecker
import feedback.FeedbackApi
import hero.teaser.OffersRepository
import hero.teaser.OnlineShopRepository
import lanroVik.SponsoredAdRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import product.ProductStateHolder
import app.usecase.SelectProductUseCase
import staticpage.StaticPageRepository
import url.mapping.UrlMappingRepository

/**
 * What the screens resolve and no module of the tree registers: the static pages, the start
 * page's and online shop's containers, the sponsored ads, the URL mappings, the "our apps" links,
 * feedback, the product selection, the system services check and the plain backend client.
 */
object SharedModule {
    val module = module {
        single { get<ApiClientBuilder>().build().create(StaticPagesApi::class.java) }
        single { StaticPageRepository(get(), get()) }
        single { get<ApiClientBuilder>().build().create(RootContainerApi::class.java) }
        single { get<ApiClientBuilder>().build().create(OnlineShopApi::class.java) }
        single { OffersRepository(get(), get(), get()) }
        single { OnlineShopRepository(get(), get(), get(), get()) }
        single { PiqKeyInterceptor(get()) }
        single { SponsoredAdHttpClientFactory(get(), androidContext(), get(), get()) }
        single { SponsoredAdRepository(get(), get(), get(), androidContext().isTablet()) }
        single { UrlMappingRepository(get()) }
        single { get<ApiClientBuilder>().build().create(MoreSectionApi::class.java) }
        single { AppLinkFetcher(get(), get()) }
        single { get<ApiClientBuilder>().build().create(FeedbackApi::class.java) }
        single { ProductStateHolder() }
        single { SelectProductUseCase(get()) }
        single { SystemServicesChecker(androidContext()) }
        single { PlainHttpClientFactory(androidContext(), get(), get()) }
    }
}
