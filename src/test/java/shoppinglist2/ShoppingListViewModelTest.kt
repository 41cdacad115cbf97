/*
 * One Robolectric test gives the shadowed connectivity manager's active network the internet
 * capability, then builds ShoppingListViewModel from the fixture's DAO, the service Retrofit's
 * ProductApi, config and formatter. It adds a user entry and a product entry, refreshes, and
 * checks the order, the user-product flag, the ERP number from the backend and the price text. It
 * then checks the first entry and refreshes again to see the flags. Koin is started for the price
 * model and stopped after the test.
 */
package shoppinglist2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.abtest.Preference
import app.animation.NetworkStateMonitor
import app.model.ShoppingListEntity
import app.stepper.ValueLookup
import app.translation.TranslationFixture
import appsupport.JsonParser
import com.velvevex.mobile.model.local.ShoppingListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import productapi.ProductApi
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import stubs.backend.BackendServer

/** Entries put on the shopping list are listed in their order, with the product's details from the backend, and can be checked. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListViewModelTest {

    @Test
    fun addedEntriesAreListedAndCanBeChecked() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // The capability is set before NetworkStateMonitor is created from the same context.
        shadowOf(connectivityManager).setNetworkCapabilities(
            connectivityManager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            },
        )
        BackendServer.start(0).use { backend -> TranslationFixture(context, backend).use { fixture ->
            val configManager = fixture.configManager
            fixture.chooseGermany()
            // The price model reads the config and texts through Koin, as the program starts it.
            startKoin { modules(module { single { configManager }; single { fixture.formatter } }) }
            val productApi = fixture.serviceRetrofit
                .create(ProductApi::class.java)
            val viewModel = ShoppingListViewModel(
                fixture.database.getShoppingListDao(),
                productApi,
                NetworkStateMonitor(context),
                fixture.formatter,
                configManager,
                object : ValueLookup { override fun lookup(erp: String): Int? = null },
            )

            // The list's storage calls block, so the program makes them off the main thread.
            runBlocking(Dispatchers.IO) {
                // This entry has the negative product id and is the one asserted as a user product
                // below.
                viewModel.updateEntity(ShoppingListEntity(productId = -1, productName = "Bread", countryCode = "de"))
                // The product id is what goes to the backend, and the listed item's ERP number
                // comes back from there.
                viewModel.updateEntity(ShoppingListEntity(productId = 1001, productName = "Milk", countryCode = "de"))

                // refreshItems returns mixed model types, and only the Item entries are kept for
                // the checks.
                val items = viewModel.refreshItems().filterIsInstance<ShoppingListModel.Item>()
                assertEquals(listOf("Bread", "Milk"), items.map { it.title })
                assertTrue(items[0].isUserProduct)
                assertEquals("100001", items[1].slimProduct.productErp)
                // Only the leading digit is checked, so the currency symbol and the decimal format
                // don't matter.
                assertTrue(items[1].priceText.startsWith("1"))

                // Index 0 is Bread in the refreshed order, and the call's Boolean result must be
                // true.
                assertTrue(viewModel.setItemChecked(0, true))
                val checked = viewModel.refreshItems().filterIsInstance<ShoppingListModel.Item>()
                // Each item's isChecked is read through its holder's get().
                assertEquals(listOf(true, false), checked.map { it.isChecked.get() })
            }
        } }
    }

    @After
    fun stopTheKoinItStarted() = stopKoin()
}
