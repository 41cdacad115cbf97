/*
 * Decides whether a link needs server-side resolution and turns such a URL into an in-app
 * destination. useUrlResolverApi tests the URL against product and campaign patterns for every
 * supported host, or against app-function query markers. resolveUrl then sends the URL with the
 * configured country and language to UrlResolverApi. The type of the response body picks the
 * destination: a Product gives a product detail link, and a Campaign gives a campaign or product
 * overview link.
 */
package com.velvevex.mobile.common.deeplink.resolver

import android.net.Uri
import app.config.ConfigManager
import app.abtest.Preference.CountryCode
import app.abtest.Preference.LanguageCode
import appsupport.isSpain
import com.velvevex.mobile.common.deeplink.DeepLinkDestination
import com.velvevex.mobile.common.deeplink.campaign.CampaignOverviewDeepLink
import com.velvevex.mobile.common.deeplink.exception.UnknownUrlResolverResponseTypeException
import com.velvevex.mobile.common.deeplink.exception.UrlResolverNoContentException
import com.velvevex.mobile.common.deeplink.exception.UrlResolverRequestFailedException
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getAnchorId
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getAppFunctionValue
import com.velvevex.mobile.common.deeplink.mapper.appfunction.getCaseInsensitiveQueryParameter
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isCampaignAppFunction
import com.velvevex.mobile.common.deeplink.mapper.appfunction.isProductAppFunction
import com.velvevex.mobile.common.deeplink.mapper.applink.AppLinkDestinations
import com.velvevex.mobile.common.deeplink.product.ProductDetailDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.rest.UrlResolverApi
import com.velvevex.mobile.model.remote.InternalUrlContainer
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.campaign.Campaign
import retrofit2.HttpException
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter, so a different one can replace the IO default.
 */
class DeepLinkApiResolver(
    private val urlResolverApi: UrlResolverApi,
    private val configRepository: ConfigManager,
    private val resolveDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * True when the URL string fits a product or campaign pattern for any supported host, or when
     * its query marks a product or campaign app function; the checks stop at the first match.
     */
    fun useUrlResolverApi(uri: Uri): Boolean {
        return matchesProductUrl(uri) ||
                matchesCampaignUrl(uri) ||
                uri.isProductAppFunction() ||
                uri.isCampaignAppFunction()
    }

    private fun matchesProductUrl(uri: Uri): Boolean {
        return AppLinkDestinations.supportedHosts.any { host ->
            productRegex(host).matches(uri.toString())
        }
    }

    private fun matchesCampaignUrl(uri: Uri): Boolean {
        return AppLinkDestinations.supportedHosts.any { host ->
            campaignRegex(host).matches(uri.toString())
        }
    }

    // Product pages: path ends in a segment starting with 'p' or 'd' followed by digits
    private fun productRegex(host: String): Regex {
        return Regex("^https://${host}/(?:de|es|p)/.*/[pd]([0-9]*)*.*")
    }

    // Campaign pages: path ends in a segment starting with 'c', 'a' or 'h' followed by digits
    private fun campaignRegex(host: String): Regex {
        return Regex("^https://${host}/(?:de|es|c|h)/.*/[cah]([0-9]*)*.*")
    }

    /**
     * Only the parameter's value is compared, and it must equal "search" exactly.
     */
    fun isSearchAppFunction(uri: Uri): Boolean {
        return uri.getCaseInsensitiveQueryParameter("appFunction") == "search"
    }

    /**
     * The request and the mapping run on resolveDispatcher. The method returns null for a non-2xx
     * response and a destination for a Product or Campaign body. It throws for an empty body, for
     * any other body type, or for an IO or HTTP failure.
     */
    suspend fun resolveUrl(url: String): DeepLinkDestination? = withContext(resolveDispatcher) {
        try {
            val response = urlResolverApi.resolveUrl(
                configRepository.getConfig(CountryCode()),
                configRepository.getConfig(LanguageCode()),
                InternalUrlContainer(url)
            )
            // A rejected status gives null rather than an exception.
            if (!response.isSuccessful) return@withContext null

            // An empty body throws. For app-function URLs the exception carries the lowercased
            // appFunction value; for other URLs it carries an empty string.
            val containerItem = response.body()
                ?: throw UrlResolverNoContentException(
                    url,
                    if (Uri.parse(url).isCampaignAppFunction() ||
                        Uri.parse(url).isProductAppFunction()
                    ) {
                        Uri.parse(url).getAppFunctionValue().lowercase()
                    } else {
                        ""
                    }
                )

            when (containerItem) {
                is Product -> {
                    val uri = Uri.parse(url)
                    // The productId query parameter is compared with each variant's ERP number,
                    // and the ean parameter with each variant's EAN.
                    val specificEanOrErpNumber = uri.getQueryParameter("productId")
                    val specificEANNumber = uri.getQueryParameter("ean")

                    // Example: for ?productId=123&ean=456, a variant whose erpNumber is 123 wins.
                    // Failing that, a variant whose ean is 456 is chosen. If neither matches, or
                    // neither parameter is present, the link points to the base product.
                    if (containerItem.hasVariants) {
                        // Prefer the variant matching the ERP number, then the one matching the EAN,
                        // and fall back to the product itself
                        (if (specificEanOrErpNumber != null) {
                            containerItem.productVariants.find {
                                it.erpNumber == specificEanOrErpNumber
                            }?.let { variant ->
                                ProductDetailDeepLink(
                                    erp = variant.erpNumber,
                                    hasPreselectedVariant = true,
                                )
                            }
                        } else null)
                            ?: (if (specificEANNumber != null) {
                                containerItem.productVariants.find { it.ean == specificEANNumber }
                                    ?.let { variant ->
                                        ProductDetailDeepLink(
                                            hasPreselectedVariant = true,
                                            ean = variant.ean,
                                        )
                                    }
                            } else null)
                            ?: ProductDetailDeepLink(containerItem.productId, containerItem.erpNumber)
                    } else {
                        // Without variants, productId and ean are ignored.
                        ProductDetailDeepLink(containerItem.productId, containerItem.erpNumber)
                    }
                }

                is Campaign -> {
                    // A campaign with sub-containers opens the campaign overview only when the
                    // configured country is Spain; in other countries it opens a product overview
                    // keyed only by dataPath.
                    if (containerItem.hasSubContainer) {
                        if (configRepository.getConfig(CountryCode()).isSpain()) {
                            CampaignOverviewDeepLink(containerItem.campaignId)
                        } else {
                            ProductOverviewDeepLink(dataPath = containerItem.dataPath)
                        }
                    } else {
                        ProductOverviewDeepLink(
                            campaignId = containerItem.campaignId,
                            anchorId = Uri.parse(url).getAnchorId(),
                            dataPath = containerItem.dataPath
                        )
                    }
                }

                else -> throw UnknownUrlResolverResponseTypeException(url)
            }
        } catch (e: IOException) {
            // Only IOException and HttpException are wrapped together with the URL.
            throw UrlResolverRequestFailedException(url, e)
        } catch (e: HttpException) {
            throw UrlResolverRequestFailedException(url, e)
        }
    }
}
