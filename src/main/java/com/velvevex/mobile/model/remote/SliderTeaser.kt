package com.velvevex.mobile.model.remote

import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType
import com.velvevex.mobile.model.remote.ContainerItem.ContainerItemType.SLIDER_TEASER

/**
 * Slider teaser
 */
class SliderTeaser(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItemType = SLIDER_TEASER,
    val imageUrl: String = "",
    val targetUrl: String = ""
) : ContainerItem()
