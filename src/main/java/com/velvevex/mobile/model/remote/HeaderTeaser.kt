/*
 * Holds a header teaser item: image and anchor links.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * imageUrl and anchorLinks have no defaults, so both must be supplied; Jackson reads anchorLinks
 * from the JSON key AnchorLinks.
 */
data class HeaderTeaser(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = ContainerItemType.HEADERTEASER,
    val imageUrl: String,
    @param:JsonProperty("AnchorLinks") val anchorLinks: List<AnchorLink>,
    val anchorId: String = ""
) : ContainerItem()
