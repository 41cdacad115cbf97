package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Slider container
 */
class SliderContainer(
    val title: String = "",
    @JsonProperty("ContainerItems") val sliderTeasers: List<SliderTeaser> = emptyList()
) : Container()
