/*
 * Builds a filter result from the view model's current campaign and applies it to the fragment.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import search.toFilterResult
import com.velvevex.mobile.model.remote.search.FilterResult

internal class FilterResultLoadJob(private val fragment: ProductOverviewFragment) {
    @Suppress("UNUSED")
    suspend operator fun invoke() {
        var filterResult: FilterResult? = null
        val campaign = fragment.viewModel.campaignLiveData.value
        if (campaign != null) {
            filterResult = campaign.toFilterResult()
        }
        // If there is no campaign, or the conversion gives null, an empty FilterResult is applied
        // instead.
        if (filterResult == null) {
            filterResult = FilterResult()
        }
        fragment.applyFilterResult(filterResult)
    }
}
