/*
 * A ContainerItem pairing a header image URL with section title anchors.
 */
package com.velvevex.eci.service.remote.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.eci.model.ContainerItem

data class HeaderTeaser(
    val imageUrl : String,
    @JsonProperty("SectionTitleAnchors")
    val anchors : List<SectionTitleAnchor>
) : ContainerItem()
