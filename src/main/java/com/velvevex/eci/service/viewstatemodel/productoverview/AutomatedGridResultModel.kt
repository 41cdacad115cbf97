/*
 * Holds one page of product overview items, along with the data path, request payload and filter
 * result that go with that page.
 */
package com.velvevex.eci.service.viewstatemodel.productoverview

import com.velvevex.mobile.model.remote.search.DataPostPayload
import com.velvevex.mobile.model.remote.search.FilterResult

data class AutomatedGridResultModel(
    val items: List<ProductOverviewModel> = listOf(),
    val nextDataPath: String = "",
    val dataPostPayload: DataPostPayload = DataPostPayload(),
    val filterResult: FilterResult = FilterResult()
)
