package com.velvevex.mobile.model.remote.inspirationteaser

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.Container
import com.velvevex.mobile.model.remote.ContainerItem

/**
 * Model that holds data to an inspiration teaser
 *
 * @param containerItemType type of this container item
 * @param title title of the container
 * @param subtitle subtitle of the container
 * @param imageUrl image url
 * @param targetUrl target url
 * @param inspirationProductLinks List of product entries (@see InspirationProductLink)
 */
data class InspirationTeaser(
        override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.INSPIRATION_TEASER,
        val title: String = "",
        val subtitle: String = "",
        val imageUrl: String = "",
        val targetUrl: String = "",
        @JsonProperty("InspirationProductLinks") val inspirationProductLinks: List<InspirationProductLink> = listOf()
) : Container()
