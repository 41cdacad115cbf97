package com.velvevex.mobile.common.deeplink.resolver

import com.velvevex.mobile.common.deeplink.cart.CartDeepLink
import com.velvevex.mobile.common.deeplink.cart.CheckoutDeepLink
import com.velvevex.mobile.common.deeplink.mapper.applink.AppLinkDestinations
import com.velvevex.mobile.common.deeplink.product.SearchDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The client-side routing of the app's deep links (appFunction, search app link, web fallback). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkClientResolverTest {
    private val resolver = DeepLinkClientResolver()

    @Test
    fun routesAppFunctionsSearchLinksAndWebUrls() = runBlocking {
        // MobileApplication sets the app-link hosts at start.
        AppLinkDestinations.supportedHosts = listOf("www.shop-de.example")
        assertTrue(resolver.resolveUrl("example-app://?appFunction=shoppingcart") is CartDeepLink)
        assertEquals(
            SearchDeepLink(query = "milk"),
            resolver.resolveUrl("https://www.shop-de.example/q/search?q=milk"),
        )
        val web = resolver.resolveUrl("https://www.shop-de.example/some/page") as WebViewDeepLink
        assertEquals("https%3A%2F%2Fwww.shop-de.example%2Fsome%2Fpage", web.url)
        assertEquals("webView", web.createDeepLink().host)
    }

    /** A checkout link, its appFunction key written in another case, returns to its returnUrl. */
    @Test
    fun checkoutLinkReturnsToItsReturnUrl() = runBlocking {
        val checkout = resolver.resolveUrl("example-app://?AppFunction=checkout&returnUrl=https://www.shop-de.example/cart") as CheckoutDeepLink
        assertEquals("https://www.shop-de.example/cart", checkout.returnUrl)
    }
}
