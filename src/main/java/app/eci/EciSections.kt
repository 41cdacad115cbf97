/*
 * Registers with Koin the eci screens' view models, singletons and factories. Most entries hand an
 * app.di12 definition object in as the lambda. The flyer, feedback, emergency and onboarding
 * entries are written in place, with one get() per constructor argument. Each get() is resolved by
 * type only when the instance is first requested, so every argument type must be registered in
 * some loaded module, while the order of entries here does not matter.
 */
package app.eci

import app.di12.AccountViewModelFactory
import app.di12.ActivityViewModelFactory
import app.di12.ApiFactory
import app.di12.ApiServiceFactory
import app.di12.CampaignViewModelFactory
import app.di12.CartItemViewModelFactory
import app.di12.CheckoutViewModelFactory2
import app.di12.ConfigRepositoryFactory
import app.di12.ConnectivityErrorViewModelFactory
import app.di12.DeviceInfoFactory
import app.di12.DualApiFactory
import app.di12.LoaderFactory
import app.di12.MainRepositoryFactory
import app.di12.ManagerFactory
import app.di12.OrderHistoryViewModelFactory
import app.di12.PackageInfoFactory
import app.di12.ProductDetailViewModelFactory
import app.di12.ProductListingViewModelFactory
import app.di12.ProductRecommendationItemViewModelFactory
import app.di12.ProductViewModelFactory
import app.di12.ProfileItemViewModelFactory
import app.di12.ProfileViewModelFactory
import app.di12.PromotionViewModelFactory
import app.di12.ReceiptViewModelFactory
import app.di12.ReportServiceFactory
import app.di12.RepositoryFactory
import app.di12.ServiceFactory
import app.di12.SessionApiFactory
import app.di12.SessionFactory
import app.di12.StorageFactory
import app.di12.StoreLocatorViewModelFactory
import app.di12.StoreViewModelFactory
import app.di12.ThreeSixtyGalleryViewModelFactory
import app.di12.UrlMappingViewModelFactory
import app.di12.WalletViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodels.EmergencyScreenViewModel
import com.velvevex.eci.ui.onboarding.viewmodel.OnboardingViewModel
import app.di11.selectRepository
import app.flyer.ProductRepository as FlyerProductRepository
import flyer.overview.FlyerDetailViewModel
import flyer.overview.FlyerDetailViewModel2
import flyer.overview.FlyerOverviewViewModel
import flyer.overview.FlyerProductOverviewViewModel
import flyer.overview.PagerViewModel
import feedback.shipment.viewmodel.ShipmentFeedbackViewModel

/**
 * The screens of the eci module (search, product, campaign, feedback, checkout, lists) with the
 * repositories and APIs that app/di12's definition objects build for them.
 */
object EciSections {
    /**
     * Built once, when EciSections is first touched, and it takes effect only after it is loaded
     * into Koin.
     */
    val module = module {
        // search
        viewModel(definition = OrderHistoryViewModelFactory)
        viewModel(definition = PromotionViewModelFactory)
        viewModel(definition = ReceiptViewModelFactory)
        // single gives one instance per Koin container, shared by every screen that injects the
        // type.
        single(definition = ApiServiceFactory)
        single(definition = DualApiFactory)
        single(definition = SessionApiFactory)
        single(definition = ManagerFactory)
        single(definition = ServiceFactory)
        single(definition = ReportServiceFactory)
        // product
        viewModel(definition = ProductListingViewModelFactory)
        viewModel(definition = ProductDetailViewModelFactory)
        viewModel(definition = ProductRecommendationItemViewModelFactory)
        viewModel(definition = StoreLocatorViewModelFactory)
        // factory builds a new DeviceInfo instance on each injection, unlike the singles around
        // it.
        factory(definition = DeviceInfoFactory)
        viewModel(definition = ThreeSixtyGalleryViewModelFactory)
        viewModel(definition = StoreViewModelFactory)
        viewModel(definition = CartItemViewModelFactory)
        viewModel(definition = WalletViewModelFactory)
        single(definition = ApiFactory)
        single(definition = MainRepositoryFactory)
        single(definition = RepositoryFactory)
        single(definition = PackageInfoFactory)
        // campaign, lists, checkout, feedback, more
        factory(definition = LoaderFactory)
        factory(definition = SessionFactory)
        viewModel(definition = ProfileViewModelFactory)
        viewModel(definition = CampaignViewModelFactory)
        factory(definition = StorageFactory)
        viewModel(definition = ProductViewModelFactory)
        viewModel(definition = CheckoutViewModelFactory2)
        // The four get() calls match ShipmentFeedbackViewModel's four constructor parameters by
        // type. A changed constructor needs a matching change in the number of get() calls here.
        viewModel { ShipmentFeedbackViewModel(get(), get(), get(), get()) }
        viewModel(definition = ActivityViewModelFactory)
        viewModel(definition = ProfileItemViewModelFactory)
        viewModel(definition = ConnectivityErrorViewModelFactory)
        viewModel(definition = AccountViewModelFactory)
        viewModel(definition = UrlMappingViewModelFactory)
        // The config repository is a single, so all view models that inject it share its state.
        single(definition = ConfigRepositoryFactory)
        // flyers
        viewModel { FlyerOverviewViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { FlyerDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { FlyerDetailViewModel2(get(), get(), get(), get()) }
        // PagerViewModel takes no dependencies.
        viewModel { PagerViewModel() }
        // The repository is registered under its real type, app.flyer.ProductRepository. Every
        // flyer view model that asks for that type gets this one shared instance.
        single { FlyerProductRepository(get(), get()) }
        // The cart is the one selectRepository chooses, as for the other product lists.
        viewModel { FlyerProductOverviewViewModel(get(), get(), selectRepository(), get(), get(), get(), get(), get(), get(), get()) }
        // system screens
        viewModel { EmergencyScreenViewModel(get(), get()) }
        // V2's onboarding
        viewModel { OnboardingViewModel() }
    }
}
