/*
 * Builds ProductDetailViewModel2 from real repositories over a local BackendServer, the fixture's
 * database and a minimal Koin context. Its cart only records what it is given. One test then goes
 * through the page's paths in order: loading by id, adding to the cart, loading by EAN, the
 * financing and marketing message clicks, and a favorite toggled on and off. Each step joins its
 * coroutine and idles the main looper before reading LiveData.
 */
package app.product2

import app.analytics.fentero.ChangeStoreAnalytics
import app.analytics.fentero.FenteRoStartAnalytics
import app.product.variant2.GetUserFenteRo
import app.store.stock.VariantStockMapper
import app.usecase.SelectProductUseCase
import app.usecase.SelectedProductUseCase
import app.testing.unused
import fentero.FenteRoBundle
import product.ProductStateHolder
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.AdditionalServicesTracker
import app.animation.NetworkStateMonitor
import app.animation.ResourceHelper
import app.backinstock.BackInStockSynchronizer
import app.backinstock.api.BackInStockApi
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.firebase.AnalyticsTracker
import app.mapper.recommendation.ProductRecommendationMapper
import app.recommendation.ProductRepository
import app.remote.api.InternalUrlApi
import app.salesforce.ContactKeyProvider
import app.signature.AppSignature
import app.translation.TranslationFixture
import appsupport.JsonParser
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkApiResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkClientResolver
import com.velvevex.mobile.common.deeplink.rest.UrlResolverApi
import com.velvevex.mobile.model.local.ProductTrackingInformation
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import com.velvevex.mobile.model.remote.ProductRecommendationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.reminder.ProductReminderRepository
import product.video.api.VideoInformationApi
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import shoppinglist2.ShoppingListViewModel
import stubs.backend.BackendServer

/**
 * The product page's view model, opened with a product id as the deep link passes it, shows the
 * product's title and price from the backend stand-in, remembers it as last seen, and its
 * add-to-cart puts that product into the cart; opened with an EAN, it finds that product. A
 * recommendation's favorite toggle puts its product on the shopping list and takes it off again.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModel2Test {

    /** Takes what the page adds; the cart's own work is not part of this job. */
    private class TakingCart : CartController by StubCartRepository() {
        /**
         * Every slim product passed to addToShoppingCart, in call order, for the assertions to
         * read.
         */
        val added = mutableListOf<SlimProduct>()

        /**
         * Only this method is overridden; every other CartController call goes to the
         * StubCartRepository delegate.
         */
        override fun addToShoppingCart(
            slimProduct: SlimProduct,
            productDeliveryServiceOptions: List<String>,
            ignoreResponse: Boolean,
            onSuccess: () -> Unit,
            onError: (ShoppingCartError) -> Unit,
            onFinish: (clicked: Int) -> Unit,
        ) {
            // Records the product without calling onError or onFinish.
            added += slimProduct
            // Success is reported synchronously, so the caller's success callback has already run
            // when this method returns.
            onSuccess()
        }
    }

    /**
     * Stops the global Koin context started in the test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun productOpenedByIdShowsTitleAndPriceAndGoesIntoTheCart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // Germany is chosen before Koin and the view model exist, so every config read below
            // sees that country.
            fixture.chooseGermany()
            // Only the config manager and the formatter are registered; resolving anything else
            // through Koin would throw.
            startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }
            val retrofit = fixture.serviceRetrofit
            // Written fully qualified because no ProductApi is imported. The same instance serves
            // the product repository, the shopping list, the back-in-stock synchronizer and the
            // reminder repository.
            val productApi = retrofit.create(productapi.ProductApi::class.java)
            // Shared by the view model, the deep link resolver and the additional services
            // tracker.
            val analytics = AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager)
            // The Crashlytics instance comes from crashlyticsUnused, so no Crashlytics component
            // has to be registered to build the tracker.
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
            // The same TakingCart goes to the shopping list and to the view model, so both record
            // into one added list.
            val cart = TakingCart()
            val productRepository = ProductRepository(
                productApi, retrofit.create(InternalUrlApi::class.java), retrofit.create(VideoInformationApi::class.java),
            )
            // The shopping list writes to the fixture's database, whose shopping list table the
            // favorite toggles at the end are checked against.
            val shoppingList = ShoppingListViewModel(
                fixture.database.getShoppingListDao(), productApi, NetworkStateMonitor(context), fixture.formatter, configManager, cart,
            )
            // Every dependency is passed by name, so each argument is matched to its parameter
            // regardless of order.
            val viewModel = ProductDetailViewModel2(
                application = context as Application,
                productRepository = productRepository,
                shoppingListViewModel = shoppingList,
                backInStockSynchronizer = runBlocking(Dispatchers.IO) {
                    // Built on Dispatchers.IO inside runBlocking; its contact key is the fixed
                    // string from the anonymous ContactKeyProvider.
                    BackInStockSynchronizer(
                        retrofit.create(BackInStockApi::class.java), AppSignature(context), configManager, fixture.database.getProductDao(),
                        object : ContactKeyProvider { override val contactKey = "contact" }, productApi,
                    )
                },
                cartController = cart,
                productReminderRepository = ProductReminderRepository(productApi, fixture.database.getProductReminderDao()),
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
                analyticsManager = analytics,
                analyticsTracker = firebase,
                adjustTracker = AdjustTracker(context, configManager),
                translationFormatter = fixture.formatter,
                lastSeenProductStore = fixture.database.getProductStore(),
                configManager = configManager,
                deepLinkResolver = com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver(
                    DeepLinkApiResolver(retrofit.create(UrlResolverApi::class.java), configManager), DeepLinkClientResolver(), analytics,
                ),
                fenteRoBundle = ProductStateHolder().let { selected ->
                    FenteRoBundle(
                        SelectProductUseCase(selected), SelectedProductUseCase(selected), unused(GetUserFenteRo::class.java),
                        unused(VariantStockMapper::class.java), unused(ChangeStoreAnalytics::class.java), unused(FenteRoStartAnalytics::class.java),
                    )
                },
                additionalServicesTracker = AdditionalServicesTracker(firebase, analytics),
            )

            // join waits for the load coroutine; the idle after it then delivers the values posted
            // to the main looper.
            runBlocking { viewModel.loadProductById(3001).join() }
            shadowOf(Looper.getMainLooper()).idle()
            // The non-null assertion fails if the load posted no model.
            val model = viewModel.productDetailModel.value!!
            assertEquals("Standmixer 1000 W", model.title)
            assertEquals(39.99f, model.priceModel.value!!.price, 0.001f)
            // productTitle agrees with the model's title once the load has finished.
            assertEquals("Standmixer 1000 W", viewModel.productTitle)
            // Loading by id records the product as last seen: the product store holds exactly id
            // 3001.
            assertEquals(listOf(3001L), runBlocking(Dispatchers.IO) { fixture.database.getProductStore().getAll() }.map { it.productId })

            // Set by the success callback given to addToCart, which TakingCart calls before
            // returning.
            var succeeded = false
            // slimProduct is filled by the load above, so addToCart has to come after it.
            viewModel.addToCart(
                viewModel.slimProduct!!, ProductTrackingInformation(variantOrigin = VariantOrigin.PRODUCT_DETAIL),
                { succeeded = true }, {}, false, false, false, false,
            )
            // The cart received exactly one product, with ERP number 300001.
            assertEquals(listOf("300001"), cart.added.map { it.productErp })
            // The success callback passed to addToCart has run by the time addToCart returns.
            assertEquals(true, succeeded)

            // The deep link's EAN finds its product too.
            runBlocking { viewModel.loadProductByEan("4000000000011").join() }
            // The EAN load replaces the page's model, so the title is now that of the other
            // product.
            shadowOf(Looper.getMainLooper()).idle()
            // The title shows the product found by the EAN, not product 3001.
            assertEquals("Frische Vollmilch 1 l", viewModel.productDetailModel.value!!.title)

            // The instant financing info opens its page in the web view.
            viewModel.InstantFinancingClick(
                com.velvevex.mobile.model.remote.Product(instantFinancingInfoUrl = "https://www.example.shop/financing")
            ).invoke(android.view.View(context))
            // The click posts its event to the main looper, so it is idled before the event is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // The web view event carries the product's financing URL as its content.
            assertEquals("https://www.example.shop/financing", viewModel.webViewEvent.value?.peekContent()?.content)

            // A marketing message's voucher link goes out to the page as its raw URL.
            val voucherUrl = "https://www.example.shop/?appFunction=voucher&code=SAVE10"
            // Given an empty product, the click hands the URL on to externalUrlEvent unchanged,
            // query parameters included.
            viewModel.MarketingMessageClick(com.velvevex.mobile.model.remote.Product()).invoke(voucherUrl)
            shadowOf(Looper.getMainLooper()).idle()
            // The posted URL equals the voucher link character for character.
            assertEquals(voucherUrl, viewModel.externalUrlEvent.value?.peekContent())

            // A recommendation's favorite toggle puts the product on the shopping list, and a second toggle takes it off.
            val recommendation = ProductRecommendationMapper(ResourceHelper(context), fixture.formatter, shoppingList).toProductRecommendation(
                runBlocking(Dispatchers.IO) { productRepository.fetchProduct("1001", "de", "de") }.data!!, ProductRecommendationType.RECOMMENDATION,
            )
            // Reads the product ids in the shopping list table on Dispatchers.IO each time it is
            // called.
            val listed = { runBlocking(Dispatchers.IO) { fixture.database.getShoppingListDao().getAll() }.map { it.productId } }
            // toggleFavorite returns a job; joining it makes the database write finish before the
            // check.
            runBlocking { viewModel.toggleFavorite(recommendation).join() }
            // The first toggle adds the recommendation's product, id 1001, as the only entry.
            assertEquals(listOf(1001L), listed())
            // The recommendation's own isOnShoppingList flag follows the table.
            assertEquals(true, recommendation.isOnShoppingList.get())
            runBlocking { viewModel.toggleFavorite(recommendation).join() }
            // The second toggle removes the row, leaving the list empty.
            assertEquals(emptyList<Long>(), listed())
            assertEquals(false, recommendation.isOnShoppingList.get())
        } }
    }

    /** Nothing here reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // Same construction as in the other tests: Unsafe from its static field, then
        // allocateInstance for FirebaseCrashlytics.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
