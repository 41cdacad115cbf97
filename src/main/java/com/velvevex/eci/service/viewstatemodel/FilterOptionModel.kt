/*
 * Holds the state of one filter option: its selection flag, optional preview look, an estimated
 * result count, a numeric range with absolute and chosen bounds, and min/max error texts held in
 * ObservableFields so data binding can show them. The sort key is computed once, when the object
 * is built.
 */
package com.velvevex.eci.service.viewstatemodel

import androidx.databinding.ObservableField
import com.velvevex.mobile.model.remote.search.DataPostPayload

data class FilterOptionModel (
                                var isSelected: Boolean,
                                var name: String,
                                var previewBackgroundColor: String = "",
                                var previewBorderColor: String = "",
                                var previewImageUrl: String = "",
                                var isPreviewAvailable: Boolean = false,
                                var showEstimatedCount: Boolean = false,
                                var estimatedResultCount: Int = 0,
                                var absoluteMax: Int = 0,
                                var absoluteMin: Int = 0,
                                var selectedMax: Int = 0,
                                var selectedMin: Int = 0,
                                val dataPath: String = "",
                                val dataPostPayload: DataPostPayload = DataPostPayload(),
                                val minError: ObservableField<String> = ObservableField(""),
                                val maxError: ObservableField<String> = ObservableField("")
) {
    // Price sort key taken from the payload's "query" parameter, empty if none applies
    val sortOrder = dataPostPayload.params.firstOrNull { it.key == "query" }?.let {
        when {
            // Only the first "query" parameter is checked, and case is ignored. The ascending test
            // runs first, so a value such as "sortPrice=ASC&page=2" gives "filter_priceAscending",
            // and a value holding both markers also gives ascending.
            it.value.contains("sortPrice=asc", true) -> "filter_priceAscending"
            it.value.contains("sortPrice=desc", true) -> "filter_priceDescending"
            else -> ""
        }
    } ?: ""
}
