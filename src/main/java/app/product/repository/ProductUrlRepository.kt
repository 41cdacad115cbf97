/*
 * Builds a product bundle URL for an ERP number. It starts from the configured ProductBundleUrl,
 * adds erpNumber, language, country and tracking query parameters from the config manager, then
 * adds the sales channel. Product fetching itself comes from ProductFetcher, built on the given
 * ProductApi.
 */
package app.product.repository

import android.net.Uri
import app.abtest.FeatureSetting
import app.abtest.Preference
import app.config.ConfigManager
import app.config2.ConfigKey
import app.ui.helpers.addSalesChannel
import app.ui.helpers.lastSegment
import app.ui.helpers.setQueryParameter
import product.data.ProductFetcher
import productapi.ProductApi

/**
 * Repository that builds the product url for an ERP number.
 */
class ProductUrlRepository(
    productApi: ProductApi,
    private val configRepository: ConfigManager,
) : ProductFetcher(productApi) {

    fun buildProductUrl(erp: String): String {
        // Only the last segment of the configured country code is sent. The tracking parameter is
        // the Google Analytics tracking flag as the string "true" or "false". The string is parsed
        // into a Uri only because addSalesChannel works on a Uri.
        val uri = Uri.parse(
            configRepository.getConfig(ConfigKey.ProductBundleUrl)
                .setQueryParameter("erpNumber", erp)
                .setQueryParameter("language", configRepository.getConfig(Preference.LanguageCode()))
                .setQueryParameter("country", configRepository.getConfig(Preference.CountryCode()).lastSegment)
                .setQueryParameter("tracking", configRepository.getConfig(FeatureSetting.IsTrackingForGoogleAnalyticsEnabled()).toString())
        )
        return uri.addSalesChannel()
    }
}
