package app.di12

import app.checkout.CheckoutTokenResolver
import app.config.ConfigManager
import app.web.cookies.WebViewCookieManager
import java.net.CookiePolicy

internal object HttpClientFactory : Function2<Li.a_2, Ii.a_2, CheckoutTokenResolver> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): CheckoutTokenResolver {
        // Created on each call, not taken from scope. ACCEPT_ALL keeps every cookie the server
        // sets.
        val webViewCookieManager = WebViewCookieManager(CookiePolicy.ACCEPT_ALL)
        val apiClientBuilder = scope.e<A7.a_2>(A7.a_2::class, null, null)
        val configManager = scope.e<ConfigManager>(ConfigManager::class, null, null)
        return CheckoutTokenResolver(webViewCookieManager, apiClientBuilder, configManager)
    }
}
