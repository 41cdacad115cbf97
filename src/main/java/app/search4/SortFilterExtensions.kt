/*
 * Maps a SortFilter to a FilterOptionModel, working out preview availability and keeping the
 * selected range inside the absolute bounds.
 */
package app.search4

import com.velvevex.eci.service.viewstatemodel.FilterOptionModel
import com.velvevex.mobile.model.remote.search.SortFilter

/**
 * A preview counts as available if either color is non-blank. An out-of-range selected value
 * resets to the bound it belongs to. Example: with bounds 10 to 100, a selectedMax of 150 becomes
 * 100 and a selectedMin of 5 becomes 10.
 */
fun SortFilter.toFilterOptionModel(): FilterOptionModel = FilterOptionModel(
    isSelected = isSelected,
    name = name,
    previewBackgroundColor = previewBackgroundColor,
    previewBorderColor = previewBorderColor, previewImageUrl = previewImageUrl,
    isPreviewAvailable = if (previewBorderColor.isNotBlank() || previewBackgroundColor.isNotBlank()) {
        true
    } else {
        false
    },
    estimatedResultCount = estimatedResultCount,
    absoluteMax = absoluteMax,
    absoluteMin = absoluteMin,
    selectedMax = if(selectedMax > absoluteMax || selectedMax < absoluteMin) absoluteMax else selectedMax,
    selectedMin = if(selectedMin < absoluteMin || selectedMin > absoluteMax) absoluteMin else selectedMin,
    dataPath = dataPath,
    dataPostPayload = dataPostPayload,
)
