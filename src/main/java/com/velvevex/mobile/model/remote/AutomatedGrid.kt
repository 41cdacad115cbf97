/*
 * Automated grid container item whose type defaults to AUTOMATED_GRID. It carries a search data
 * path and a payload that is read from the JSON key SearchDataPostPayload.
 */
package com.velvevex.mobile.model.remote

import com.fasterxml.jackson.annotation.JsonProperty
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class AutomatedGrid(
    override val containerItemId: Long = 0L,
    override val country: Country = Country(),
    override val dataPath: String = "",
    override var containerItemType: ContainerItem.ContainerItemType = ContainerItem.ContainerItemType.AUTOMATED_GRID,
    val searchDataPath: String = "",
    @JsonProperty("SearchDataPostPayload")
    val searchDataPostPayload: DataPostPayload = DataPostPayload()
) : ContainerItem()
