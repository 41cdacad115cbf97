/*
 * Holds product and category target lists; matchProducts maps to the JSON key match_products.
 */
package com.velvevex.mobile.model.remote.lanrovik

import com.fasterxml.jackson.annotation.JsonProperty

data class SponsoredSearchTargets(
    @JsonProperty("match_products")
    val matchProducts: List<String>,
    val category: List<String>
)
