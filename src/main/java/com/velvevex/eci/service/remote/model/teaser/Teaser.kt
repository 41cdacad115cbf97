/*
 * Holds one teaser item that Jackson reads from JSON. Every field has a default, so a no-argument
 * constructor exists. Only campaign and product are bound to the capitalized keys "Campaign" and
 * "Product", and campaign alone may be null.
 */
package com.velvevex.eci.service.remote.model.teaser

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.ContainerItem
import com.velvevex.eci.model.Product
import com.velvevex.eci.service.remote.model.campaign.Campaign

data class Teaser(
    val teaserType: TeaserType = TeaserType.UNKOWN,
    val teaserImageUrl: String = "",
    val teaserFallbackImage: Int = 0,
    val teaserYouTubeUrl: String = "",
    val teaserHtmlContent: String = "",
    val targetUrl: String = "",
    val title: String = "",
    @JsonProperty("Campaign")
    val campaign: Campaign? = null,
    @JsonProperty("Product")
    val product: Product = Product()
) : ContainerItem(), Cloneable {
    public override fun clone(): Teaser = super.clone() as Teaser
}
