/*
 * Appends the selected store's warehouse key as a query parameter when the regionalization config
 * flags call for it, and tells flyer requests apart by the text "/flyer/" anywhere in the URL.
 */
package app.network.interceptor

import app.abtest.PreferenceSetting
import app.config.ConfigManager
import app.config2.ConfigKey
import okhttp3.Interceptor
import okhttp3.Response
import app.ui.helpers.isNotNullOrEmpty
import java.io.IOException

/**
 * Interceptor class that adds warehouse key as query parameter to the given Request.
 */
class WarehouseKeyInterceptor(private val configRepository: ConfigManager) :
    Interceptor {
    private fun getWarehouseKey(): String =
        configRepository.getConfig(PreferenceSetting.SelectedStore()).warehouseKey

    /**
     * A null or empty key is never added. Otherwise, both flags true adds it to every request,
     * only HasRegionalization adds it to non-flyer requests, only HasFlyerRegionalization adds it
     * to flyer requests, and neither flag adds it to none.
     */
    private fun shouldAddWarehouseKey(isForFlyer: Boolean): Boolean {
        if (!getWarehouseKey().isNotNullOrEmpty()) {
            return false
        }
        val hasRegistrationWallet = configRepository.getConfig(ConfigKey.HasRegionalization)
        val hasFlyer = configRepository.getConfig(ConfigKey.HasFlyerRegionalization)
        return (hasRegistrationWallet && !isForFlyer) ||
                (hasFlyer && isForFlyer) ||
                (hasRegistrationWallet && hasFlyer)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val isForFlyer = request.url.toString().contains("/flyer/")
        if (shouldAddWarehouseKey(isForFlyer)) {
            // addQueryParameter appends, so a warehouseKey already in the URL is kept alongside
            // the new one.
            val httpURL = request.url.newBuilder()
                .addQueryParameter("warehouseKey", getWarehouseKey()).build()
            request = request.newBuilder().url(httpURL).build()
        }
        return chain.proceed(request)
    }
}
