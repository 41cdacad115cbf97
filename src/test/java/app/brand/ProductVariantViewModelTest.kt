/*
 * Builds a real ProductVariantViewModel for each test on a server from BackendServer.start(0) and
 * a translation fixture, with a cart that records what it is given and a real
 * BackInStockSynchronizer. withViewModel sets up Koin, the package's signing certificate and all
 * dependencies, then runs the test body inside both use blocks, so the server and fixture stay
 * open for the whole test. The tests load product 3001 or 2002 and check the title, the quick-buy
 * add, the back-in-stock toggle and the offered button. Values the view model posts land on the
 * main looper, so each step idles it before reading.
 */
package app.brand

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.adjust.AdjustTracker
import app.analytics4.AnalyticsManager
import app.animation.AdditionalServicesTracker
import app.animation.ScarcityMessageProvider
import app.backinstock.BackInStockSynchronizer
import app.backinstock.api.BackInStockApi
import app.cart2.CartController
import app.cart3.ShoppingCartError
import app.firebase.AnalyticsTracker
import app.product.tracking.ProductAnalyticsTracker
import app.product.viewer.ProductRepository
import app.productbutton.CartButton
import app.salesforce.ContactKeyProvider
import app.salesforce.SalesforceRepository
import app.signature.AppSignature
import app.translation.TranslationFixture
import appsupport.JsonParser
import cart.StubCartRepository
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.VariantOrigin
import jalbebex.JalbeBexModelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * The variant sheet loads a product by its id from the backend stand-in: quick buy hands its variant
 * to the cart, and a sold-out product's alert button subscribes and unsubscribes back-in-stock alerts.
 */
@RunWith(RobolectricTestRunner::class)
class ProductVariantViewModelTest {

    /** Takes what the view model adds; the rest of the cart is not part of this job. */
    private class TakingCart : CartController by StubCartRepository() {
        /**
         * Holds the products in the order addToShoppingCart receives them; every other
         * CartController member goes to StubCartRepository.
         */
        val added = mutableListOf<SlimProduct>()

        /**
         * Calls onSuccess at once and in the same call, and never calls onError or onFinish, so
         * the view model always sees a successful add.
         */
        override fun addToShoppingCart(
            slimProduct: SlimProduct,
            productDeliveryServiceOptions: List<String>,
            ignoreResponse: Boolean,
            onSuccess: () -> Unit,
            onError: (ShoppingCartError) -> Unit,
            onFinish: (clicked: Int) -> Unit,
        ) {
            // A repeated add appears twice here, not as a raised quantity.
            added += slimProduct
            onSuccess()
        }
    }

    /**
     * withViewModel starts Koin in every test, and Koin refuses a second start while one is
     * running, so each test must stop it.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun productLoadedByIdIsAddedToTheCartWithItsVariant() = withViewModel { viewModel, cart, _ ->
        runBlocking { viewModel.loadProductWithVariants(3001, "", "").join() }
        // The load's join only waits for the coroutine; the LiveData value posted to the main
        // looper is delivered once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The title comes from the server's data for id 3001.
        assertEquals("Standmixer 1000 W", viewModel.productWithVariants.value?.title)

        // Quick buy goes through TakingCart, so the check below sees exactly what the view model
        // passed.
        viewModel.onQuickBuyClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // One entry, with the variant's ERP number "300001" instead of the product id 3001.
        assertEquals(listOf("300001"), cart.added.map { it.productErp })
    }

    /**
     * Product 2002 is sold out, so the same cart action toggles a back-in-stock alert: the first
     * tap posts true and subscribes, the second posts false and unsubscribes.
     */
    @Test
    fun soldOutProductGetsABackInStockAlertThatTheSecondTapRemoves() = withViewModel { viewModel, _, backInStock ->
        runBlocking { viewModel.loadProductWithVariants(2002, "", "").join() }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.addSelectedVariantToCart(VariantOrigin.PRODUCT_DETAIL)
        // awaitEvent consumes the event, so the second call below can only see a new one.
        assertEquals(true, awaitEvent(viewModel))
        // The subscription is read on Dispatchers.IO, off the main thread, from the same
        // synchronizer the view model uses.
        assertTrue(runBlocking(Dispatchers.IO) { backInStock.isSubscribed("200002") })

        viewModel.addSelectedVariantToCart(VariantOrigin.PRODUCT_DETAIL)
        assertEquals(false, awaitEvent(viewModel))
        assertFalse(runBlocking(Dispatchers.IO) { backInStock.isSubscribed("200002") })
    }

    @Test
    fun productInStockOffersTheCartButton() = withViewModel { viewModel, _, _ ->
        viewModel.dimensionsLiveData.observeForever { }
        runBlocking { viewModel.loadProductWithVariants(3001, "", "").join() }
        shadowOf(Looper.getMainLooper()).idle()
        // As the variant sheet does once the product has loaded.
        for (position in 0..viewModel.selectedOptionsCount) viewModel.selectDimension(position)
        // Delivers the button the selections post before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Product 3001 is in stock, so once every dimension is chosen the offered button is the
        // cart button.
        assertTrue(viewModel.buttonLiveData.value is CartButton)
    }

    /** The back-in-stock result the view model posts from its background work. */
    private fun awaitEvent(viewModel: ProductVariantViewModel): Boolean? {
        // Polls up to 100 times; each miss sleeps 20 ms, so there are at most 2 seconds of sleep
        // besides idling. The first non-null content is kept, later rounds only idle, and null is
        // returned if nothing arrives.
        var result: Boolean? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // getContentIfNotHandled hands the content out once, so an event already read
            // elsewhere gives null here.
            result = result ?: viewModel.backInStockEventLiveData.value?.getContentIfNotHandled()
            if (result == null) Thread.sleep(20)
        }
        return result
    }

    /**
     * The test body gets the view model, the recording cart and the synchronizer so it can check
     * both sides of each action.
     */
    private fun withViewModel(test: (ProductVariantViewModel, TakingCart, BackInStockSynchronizer) -> Unit) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fixture closes before the server it reads from.
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // The shop country is chosen before Koin and the repositories read the config.
            fixture.chooseGermany()
            // Code inside the view model resolves the config and formatter through Koin, not
            // through its constructor.
            startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }
            val retrofit = fixture.serviceRetrofit
            val scarcity = ScarcityMessageProvider(configManager, fixture.formatter)
            val analytics = AnalyticsManager(GoogleAnalytics.getInstance(context), false, configManager)
            // The Crashlytics argument comes from crashlyticsUnused.
            val firebase = AnalyticsTracker(context, configManager, FirebaseAnalytics.getInstance(context), crashlyticsUnused(), null)
            val cart = TakingCart()
            // An installed app is signed; AppSignature hashes that certificate for the back-in-stock call.
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo =
                Shadow.newInstanceOf(SigningInfo::class.java).also { shadowOf(it).setSignatures(arrayOf(Signature("0102"))) }
            // The synchronizer is built on Dispatchers.IO, off the main thread; the certificate it
            // hashes must be set on the package before this.
            val backInStock = runBlocking(Dispatchers.IO) {
                BackInStockSynchronizer(
                    retrofit.create(BackInStockApi::class.java), AppSignature(context), configManager,
                    fixture.database.getProductDao(), object : ContactKeyProvider { override val contactKey = "contact" },
                    retrofit.create(productapi.ProductApi::class.java),
                )
            }
            // The product repository, trackers and synchronizer all share the fixture's Retrofit,
            // config and formatter, so every call reaches the same server and shop.
            val viewModel = ProductVariantViewModel(
                ProductRepository(retrofit.create(app.remote.api2.ProductApi::class.java), fixture.formatter, JalbeBexModelMapper(scarcity)),
                cart,
                configManager,
                ProductAnalyticsTracker(analytics, firebase, AdjustTracker(context, configManager), scarcity, AdditionalServicesTracker(firebase, analytics)),
                false,
                fixture.formatter,
                firebase,
                SalesforceRepository(configManager),
                backInStock,
                Dispatchers.Unconfined,
            )
            // Runs inside both use blocks, so the server, fixture and Koin are all live for the
            // whole test body.
            test(viewModel, cart, backInStock)
        } }
    }

    /** Nothing here reports to Crashlytics, whose component the test manifest doesn't register. */
    private fun crashlyticsUnused(): FirebaseCrashlytics {
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep their default values.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }
}
