/*
 * Builds a CheckoutTokenResolver from a new WebViewCookieManager that accepts all cookies, plus
 * the ApiClientBuilder and ConfigManager from the Koin scope. The HttpClientFactory keys used by
 * other factories in this package are imported from app.network.client and name a different class.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.api.ApiClientBuilder
import app.checkout.CheckoutTokenResolver
import app.config.ConfigManager
import app.web.cookies.WebViewCookieManager
import java.net.CookiePolicy

internal object HttpClientFactory : Function2<Scope, ParametersHolder, CheckoutTokenResolver> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutTokenResolver {
        val webViewCookieManager = WebViewCookieManager(CookiePolicy.ACCEPT_ALL)
        val apiClientBuilder = scope.get<ApiClientBuilder>(ApiClientBuilder::class, null, null)
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        return CheckoutTokenResolver(webViewCookieManager, apiClientBuilder, configManager)
    }
}
