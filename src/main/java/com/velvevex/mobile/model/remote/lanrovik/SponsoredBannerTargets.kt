/*
 * Wraps product identifiers that Jackson writes under the key match_products.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredBannerTargets(@JsonProperty("match_products") val matchProducts: List<String>)
