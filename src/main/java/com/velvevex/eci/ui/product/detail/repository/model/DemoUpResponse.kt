package com.velvevex.eci.ui.product.detail.repository.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response model for DemoUp API.
 */
data class DemoUpResponse(
    @JsonProperty("movies") val items: List<DemoUpItem>
)
