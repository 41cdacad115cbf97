/*
 * Describes a teaser as a ContainerItem, mapped from JSON with Jackson annotations. It fills the
 * inherited item identity fields and adds type, image, video, HTML, link, title, campaign and
 * product content.
 */
package com.velvevex.mobile.model.remote.teaser

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.campaign.Campaign

/**
 * Every parameter has a default, so a bare Teaser has containerItemType EMPTY, teaserType UNKOWN,
 * a null campaign and an empty Product. The capitalized JSON keys "Campaign" and "Product" bind to
 * campaign and product. containerItemType is a var, so it can be reassigned after construction.
 */
data class Teaser(
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.EMPTY,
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
    val product: Product = Product(),
    val anchorId: String = "",
) : ContainerItem()
