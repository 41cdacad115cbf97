/*
 * Loads product 3001 through ProductRepository over a Retrofit ProductApi served by a local
 * BackendServer. It checks the product's title, brand, price, old price and single variant. It
 * then writes that variant's slim product into the fixture's shopping cart table and reads the row
 * back. A minimal Koin context is started before the repository runs and stopped after the test.
 */
package app.product.viewer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.abtest.PriceFormatDescriptor
import app.animation.ScarcityMessageProvider
import app.device.toBasketItem
import app.remote.api2.ProductApi
import app.translation.TranslationFixture
import appsupport.JsonParser
import jalbebex.JalbeBexModelMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/**
 * A product opened by its id loads from the backend stand-in with its title, price, stroke price and
 * its one variant; that variant's slim product goes into the cart as the cart stores it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {

    /**
     * Stops the Koin context the test starts, so another test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun productOpenedByIdLoadsWithPriceAndVariantAndGoesIntoTheCart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            // Germany is chosen before anything reads the config, so the price format taken below
            // is Germany's.
            fixture.chooseGermany()
            // Only the config manager and the formatter are registered; resolving anything else
            // through Koin during the load would throw.
            startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }
            val productApi = fixture.serviceRetrofit
                .create(ProductApi::class.java)
            // The model mapper and its scarcity message provider share the fixture's config
            // manager and formatter.
            val repository = ProductRepository(
                productApi, fixture.formatter, JalbeBexModelMapper(ScarcityMessageProvider(configManager, fixture.formatter)),
            )

            // The price format comes from the config set to Germany above, so prices are written
            // as that country writes them.
            val response = repository.loadProduct(
                "de", "de", 3001, {}, {}, configManager.getConfig(PriceFormatDescriptor), false, false,
            )

            assertTrue(response.isSuccessful())
            val product = response.data!!
            assertEquals("300001", product.mainErpNumber)
            assertEquals("Standmixer 1000 W", product.title)
            assertEquals("Voltix", product.brandName)
            // The price is a float, so it is compared within a tolerance of 0.001.
            assertEquals(39.99f, product.priceModel.price, 0.001f)
            // The old price, its separator as the country's price format gives it.
            assertEquals("4999", product.priceModel.strokePrice.filter(Char::isDigit))
            // single fails unless the product has exactly one variant.
            val variant = product.variants.single()
            assertEquals("300001", variant.erpNumber)
            assertTrue(variant.hasStock)

            val cart = fixture.database.getShoppingCartDao()
            // The DAO calls run on Dispatchers.IO, off the test's thread.
            val line = runBlocking(Dispatchers.IO) {
                // toBasketItem turns the slim product into the row the cart table stores, with the
                // quantity the slim product itself proposes.
                cart.insertCartEntities(variant.slimProduct.toBasketItem("de", variant.slimProduct.addToCartQuantity))
                cart.getShoppingCartEntity("300001")!!
            }
            // The row holds the quantity handed to toBasketItem, 1 for this product.
            assertEquals(1, line.quantity)
            // The price is carried over from the loaded product into the cart row.
            assertEquals(39.99f, line.price, 0.001f)
            assertEquals("Standmixer 1000 W", line.productName)
        } }
    }
}
