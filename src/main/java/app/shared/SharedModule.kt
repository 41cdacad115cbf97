/*
 * Registers, in one Koin module, the APIs, repositories, use cases and view models for static
 * pages, containers, ads, flyers, the region search, the store map and stock, and variant
 * selection. Entries declared with single are built on first request and then shared. Factory
 * entries build a new instance on each request, and viewModel entries go through Android's
 * ViewModel machinery, so there is one instance per owning screen. Each get() is resolved by type
 * only when its entry is first built, so a missing binding fails at that request, not when the
 * module loads. The order of entries inside the block does not matter; only the types do.
 */
package app.shared

import app.analytics.fentero.ChangeStoreAnalytics
import app.analytics.fentero.FenteRoStartAnalytics
import app.analytics.fentero.MyGeoLocationAnalytics
import app.product.variant2.GetAllMatchingVariants
import app.product.variant2.GetAllSelectedOptionIds
import app.product.variant2.GetUserFenteRo
import app.product.variant2.GetVariantGallery
import app.product.variant2.AreAllOptionsSelected
import app.product.variant2.SaveSelectedVariant
import app.product.variant2.SelectVariantUseCase
import app.product.variant2.VariantSelectionHolder
import app.product.variant2.VariantSelectionUpdater
import app.product.variant2.VariantSelectionUseCase
import app.product.variant2.VariantSummaryFormatter
import app.analytics.fentero.VariantSelectedAnalytics
import fentero.variant.StockVariantViewModel
import fentero.variant.StockVariantViewModelUseCasesBundle
import app.stock.StoreProductStockRepository
import app.store.selection.StoreSelectionUseCase
import viewmodel.StoreDetailViewModel
import app.usecase.FenteRoForVariantUseCase
import app.usecase.FenteRoOfProductUseCase
import app.usecase.ProductAvailabilityUseCase
import product.ProductDataSource
import app.analytics.fentero.MyStoreAnalytics
import app.analytics.fentero.StoreListViewAnalytics
import app.analytics.fentero.StoreSelectedAnalytics
import app.data.Fetcher
import app.stockmap.viewmodel.StockMapViewModelUseCasesBundle
import app.stockmap.viewmodel.StoreMapViewModel
import app.stockmap.viewmodel.StoreMapViewModel2
import app.store.usecase.MapSectionPublisher
import app.store.usecase.PlatformAvailabilityUseCase
import app.store.usecase.SelectedStoreUpdater
import app.store.usecase.StoreLocationUseCase
import app.store.usecase.StoreSelectionCoordinator
import app.store.usecase.StoreStockRefresher
import app.store.usecase.UsersStoreFlowUseCase

import app.storedetails.StoreDetailsLoader
import app.storedetails.StoreLocationHelper
import app.store.search2.StoreSearchRepository
import app.store2.StoreFinder
import app.store.usecase.SelectedStoreFlowUseCase
import app.store.usecase.SelectedStoreIdUseCase
import app.store.usecase.StoreDetailRefresher
import app.store.usecase.VisibleMapSectionUseCase
import customer.location.SearchStoresInSection
import app.analytics.fentero.StoreDetailViewAnalytics
import app.network.ApiServiceFactory
import app.stock.StockRepositoryImpl
import app.store.usecase.MapStoreStockUseCase
import app.store.usecase.SelectStoreUseCase
import app.usecase.UserStoreNameUseCase
import app.usecase.UsersStoreUseCase
import product.ProductRepository
import product.StoreStateHolder
import storage.EncryptedAccessTokenStorage
import viewmodel.StoresListViewModel
import android.app.DownloadManager
import android.location.LocationManager
import app.config.backend.BackendConfig
import app.location.search.StoreLocationSearch
import app.maps.MapsApi
import app.regionsearch.RegionSearchViewModel
import app.regionsearch.RegionSearchViewModelUseCasesBundle
import app.search3.ClearSearchHistoryUseCase
import app.search3.NearbyStoreSearchUseCase
import app.search3.SaveSuggestionUseCase
import app.search3.SearchHistoryUseCase
import app.search3.SearchProductsUseCase
import app.store.api.StoreSearchService
import app.store.search.ProductSearchRepository
import app.store2.MapViewState
import country.selection.CountryNameProvider
import customer.location.AreLocationPermissionsGranted
import customer.location.IsLocationServiceEnabledUseCase
import customer.location.LocationStatusUseCase
import ixvovio.StoreSearchTracker
import location.DeviceLocationSource
import org.koin.androidx.viewmodel.dsl.viewModel
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import appsupport.JsonParser
import android.content.Context
import app.animation.IntentFactory
import app.api.ApiClientBuilder
import app.device.isTablet
import app.download.DownloadHelper
import app.evreto.AppLinkFetcher
import app.flyer.FlyerRepository
import app.network.flyer.FlyerService
import app.network.client.PlainHttpClientFactory
import app.network.client.SponsoredAdHttpClientFactory
import app.network.interceptor.PiqKeyInterceptor
import app.remote.api.MoreSectionApi
import app.remote.api.OnlineShopApi
import app.remote.api.RootContainerApi
import app.staticpages.StaticPagesApi
import appsupport.ArCoreSupport
import appsupport.SystemServicesChecker
import com.bumptech.glide.Glide
import feedback.FeedbackApi
import hero.teaser.OffersRepository
import hero.teaser.OnlineShopRepository
import lanroVik.SponsoredAdRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import product.ProductStateHolder
import product.data.ProductFetcher
import app.usecase.SelectProductUseCase
import app.usecase.SelectedProductUseCase
import staticpage.StaticPageRepository

/**
 * What the screens resolve and no module of the tree registers: the static pages, the start
 * page's and online shop's containers, the sponsored ads, the "our apps" links,
 * feedback, the product fetcher and selection, the flyers, downloads, intents to other apps, the AR check, the
 * system services check and the plain backend client.
 */
object SharedModule {
    val module = module {
        // Each backend interface is created from whatever ApiClientBuilder.build() returns, and
        // being a single, it is created only once.
        single { get<ApiClientBuilder>().build().create(StaticPagesApi::class.java) }
        single { StaticPageRepository(get(), get()) }
        single { get<ApiClientBuilder>().build().create(RootContainerApi::class.java) }
        single { get<ApiClientBuilder>().build().create(OnlineShopApi::class.java) }
        single { OffersRepository(get(), get(), get()) }
        single { OnlineShopRepository(get(), get(), get(), get()) }
        single { PiqKeyInterceptor(get()) }
        single { SponsoredAdHttpClientFactory(get(), androidContext(), get(), get()) }
        // The tablet flag is read once, when this singleton is first built, so it stays fixed for
        // the life of the container.
        single { SponsoredAdRepository(get(), get(), get(), androidContext().isTablet()) }
        single { get<ApiClientBuilder>().build().create(MoreSectionApi::class.java) }
        single { AppLinkFetcher(get(), get()) }
        single { get<ApiClientBuilder>().build().create(FeedbackApi::class.java) }
        single { ProductFetcher(get()) }
        // A single ProductStateHolder means every class that resolves this type sees the same
        // product state.
        single { ProductStateHolder() }
        single { SelectProductUseCase(get()) }
        single { SelectedProductUseCase(get()) }
        single { get<ApiClientBuilder>().build().create(FlyerService::class.java) }
        // Glide.with on the application context gives a request manager tied to the application,
        // not to any one screen.
        single { FlyerRepository(get(), get(), Glide.with(androidContext()), get(), get()) }
        // getSystemService returns an untyped object, so the result is cast to DownloadManager
        // before DownloadHelper gets it.
        single { DownloadHelper(androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager) }
        single { IntentFactory() }
        single { ArCoreSupport(androidApplication()) }
        single { SystemServicesChecker(androidContext()) }
        single { PlainHttpClientFactory(androidContext(), get(), get()) }
        // The region search: the store search of the mobile server, geocoding, the location history.
        single { get<ApiClientBuilder>().build().create(StoreSearchService::class.java) }
        // MapsApi is the one interface here not built through ApiClientBuilder. It gets its base
        // URL from BackendConfig, the client from PlainHttpClientFactory and a Jackson converter
        // set up by JsonParser.create().
        single {
            Retrofit.Builder()
                .baseUrl(get<BackendConfig>().mapsBaseUrl)
                .client(get<PlainHttpClientFactory>().createClient())
                .addConverterFactory(JacksonConverterFactory.create(JsonParser.create()))
                .build()
                .create(MapsApi::class.java)
        }
        // The type argument binds only ProductSearchRepository, so a request for
        // StoreLocationSearch itself would not resolve.
        single<ProductSearchRepository> { StoreLocationSearch(get(), get(), get(), get()) }
        single { CountryNameProvider(get()) }
        // DeviceLocationSource is reachable only as MapViewState.
        single<MapViewState> { DeviceLocationSource(androidContext(), androidContext().getSystemService(LocationManager::class.java)) }
        single { AreLocationPermissionsGranted(get()) }
        single { IsLocationServiceEnabledUseCase(get()) }
        single { LocationStatusUseCase(get(), get(), get()) }
        single { StoreSearchTracker(get(), get()) }
        // From here on, use cases are factories, so each class that takes one gets its own
        // instance rather than a shared one.
        factory { SearchProductsUseCase(get(), get()) }
        factory { NearbyStoreSearchUseCase(get(), get()) }
        factory { SaveSuggestionUseCase(get(), get()) }
        factory { SearchHistoryUseCase(get(), get(), get()) }
        factory { ClearSearchHistoryUseCase(get(), get()) }
        // Its seven parameters are filled by type, so two parameters of one type would receive the
        // same binding.
        factory { RegionSearchViewModelUseCasesBundle(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { RegionSearchViewModel(get(), get()) }
        single { EncryptedAccessTokenStorage(get()) }
        single { ApiServiceFactory(androidContext(), get(), get(), get(), get(), get()) }
        // The store service comes from ApiServiceFactory, not ApiClientBuilder. As a single,
        // createStoreService() runs only once.
        single { get<ApiServiceFactory>().createStoreService() }
        // StockRepositoryImpl is reachable only as ProductRepository.
        single<ProductRepository> { StockRepositoryImpl(get(), get(), get()) }
        // One StoreStateHolder is shared by every class that resolves this type.
        single { StoreStateHolder() }
        factory { UsersStoreUseCase(get()) }
        factory { UserStoreNameUseCase(get()) }
        factory { StoreDetailViewAnalytics(get(), get()) }
        factory { MapStoreStockUseCase(get()) }
        factory { SelectStoreUseCase(get(), get(), get(), get()) }
        viewModel { StoresListViewModel(get(), get()) }
        // StoreLocationHelper and DeviceLocationSource each get a LocationManager but are separate
        // objects.
        single { StoreLocationHelper(androidContext(), androidContext().getSystemService(LocationManager::class.java)) }
        single { StoreDetailsLoader(get(), get()) }
        // StoreSearchRepository is reachable only as StoreFinder.
        single<StoreFinder> { StoreSearchRepository(get(), get()) }
        factory { SearchStoresInSection(get(), get()) }
        factory { VisibleMapSectionUseCase(get()) }
        factory { SelectedStoreFlowUseCase(get()) }
        factory { SelectedStoreIdUseCase(get()) }
        factory { StoreDetailRefresher(get(), get(), get(), get(), get(), get(), get()) }
        // Fetcher resolves to the same SystemServicesChecker singleton registered above, not to a
        // new object, so both types share one instance.
        single<Fetcher> { get<SystemServicesChecker>() }
        factory { PlatformAvailabilityUseCase(get()) }
        factory { StoreLocationUseCase(get(), get()) }
        factory { StoreSelectionCoordinator(get(), get(), get(), get(), get(), get()) }
        factory { MapSectionPublisher(get()) }
        factory { StoreSelectedAnalytics(get(), get(), get()) }
        factory { SelectedStoreUpdater(get(), get(), get()) }
        factory { UsersStoreFlowUseCase(get()) }
        factory { StoreStockRefresher(get(), get(), get()) }
        factory { MyGeoLocationAnalytics(get(), get()) }
        factory { MyStoreAnalytics(get(), get()) }
        factory { StoreListViewAnalytics(get(), get()) }
        // The bundle takes 21 dependencies by type, so a new constructor parameter needs both a
        // get() here and a binding for its type.
        factory {
            StockMapViewModelUseCasesBundle(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        // The tablet flag is read from the application context each time a new view model is
        // built.
        viewModel { StoreMapViewModel2(get(), get(), get(), androidContext().isTablet()) }
        // StoreMapViewModel is built with no dependencies at all.
        viewModel { StoreMapViewModel() }
        // StoreProductStockRepository is reachable only as ProductDataSource.
        single<ProductDataSource> { StoreProductStockRepository(get(), get()) }
        factory { FenteRoOfProductUseCase(get(), get()) }
        factory { FenteRoForVariantUseCase(get(), get()) }
        factory { ProductAvailabilityUseCase(get(), get(), get()) }
        factory { GetUserFenteRo(get(), get()) }
        factory { ChangeStoreAnalytics(get(), get()) }
        factory { FenteRoStartAnalytics(get(), get()) }
        // GetAllSelectedOptionIds and AreAllOptionsSelected take no dependencies.
        factory { GetAllSelectedOptionIds() }
        factory { GetAllMatchingVariants(get()) }
        factory { GetVariantGallery(get()) }
        factory { StoreSelectionUseCase(get(), get(), get(), get()) }
        viewModel { StoreDetailViewModel(get(), get(), get()) }
        factory { AreAllOptionsSelected() }
        // As a factory, VariantSelectionHolder is not shared: two classes that resolve it each
        // hold a different instance.
        factory { VariantSelectionHolder(get()) }
        factory { VariantSelectionUpdater(get()) }
        factory { VariantSummaryFormatter(get()) }
        factory { SaveSelectedVariant(get()) }
        factory { VariantSelectedAnalytics(get(), get()) }
        factory { SelectVariantUseCase(get(), get(), get(), get(), get()) }
        factory { VariantSelectionUseCase(get(), get(), get(), get(), get()) }
        // The bundle takes ten dependencies, each resolved by type when the view model is built.
        factory { StockVariantViewModelUseCasesBundle(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { StockVariantViewModel(get(), get(), get()) }
    }
}
