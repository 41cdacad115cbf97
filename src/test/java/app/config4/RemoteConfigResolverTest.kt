package app.config4

import app.abtest.Preference
import app.abtest.PriceFormatDescriptor
import app.config.ConfigManager
import app.di11.selectRepository
import app.testing.syncRemoteConfig
import com.velvevex.mobile.app.RobolectricMobileApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pricing.formatPrice

/**
 * The program's remote config sync for a country applies that country's bundled defaults: prices
 * are written as its shop writes them (a whole price, a cent-only price, the currency), and the
 * countries with an online shop have the Mindshift cart, Poland none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RobolectricMobileApplication::class)
class RemoteConfigResolverTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun eachCountrysDefaultsWritePricesAsItsShopDoesAndChooseItsCart() {
        val configManager = GlobalContext.get().get<ConfigManager>()
        val shops = listOf("DE", "ES", "PL").associateWith { country ->
            syncRemoteConfig(configManager, country)
            runBlocking { configManager.updateLocalConfig(Preference.CountryCode(country)) }
            val format = configManager.getConfig(PriceFormatDescriptor)
            listOf(19.99f, 0.79f).map { formatPrice(it, format).let { (whole, cents) -> whole + cents } } +
                format.currencyIcon + selectRepository()::class.java.simpleName
        }
        assertEquals(
            mapOf(
                "DE" to listOf("19,99", "-,79", "€", "CartRepositoryImpl2"),
                "ES" to listOf("19,99", "0,79", "€", "CartRepositoryImpl2"),
                "PL" to listOf("19,99", "0,79", "zł", "StubCartRepository"),
            ),
            shops,
        )
    }
}
