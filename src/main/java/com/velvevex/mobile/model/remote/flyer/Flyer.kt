/*
 * Describes one flyer as a container item: it fills the shared ContainerItem fields, with its type
 * defaulting to FLYER, and adds links, the page list, size, checksum and how the flyer should be
 * displayed.
 */
package com.velvevex.mobile.model.remote.flyer

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.ContainerItem
import com.velvevex.mobile.model.remote.Country
import com.velvevex.mobile.model.remote.search.DataPostPayload

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Jackson reads
 * the page list from the JSON key FlyerPages.
 */
data class Flyer(
    override val containerItemId: Long = 0,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.FLYER,
    override val dataPostPayload: DataPostPayload = DataPostPayload(),
    val flyerId: String = "",
    val pdfUrl: String = "",
    val imageUrl: String = "",
    val url: String = "",
    val flyerType: FlyerType = FlyerType.UNKOWN,
    val flyerLanguageSet: FlyerLanguageSet = FlyerLanguageSet(),
    val sizeInBytes: Int = 0,
    val displayType: FlyerDisplayType = FlyerDisplayType.UNKOWN,
    val contentChecksum: String = "",
    @JsonProperty("FlyerPages") val flyerPages: List<FlyerPage> = listOf(),
) : ContainerItem()
