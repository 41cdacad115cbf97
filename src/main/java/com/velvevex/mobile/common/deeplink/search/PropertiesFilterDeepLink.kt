/*
 * Deep link to propertiesFilter, carrying filter settings as JSON text plus a campaign id.
 */
package com.velvevex.mobile.common.deeplink.search

import com.velvevex.mobile.common.deeplink.DeepLinkDestination

data class PropertiesFilterDeepLink(
    val propertyFilterJson: String,
    val campaignId: String,
) : DeepLinkDestination("propertiesFilter")
