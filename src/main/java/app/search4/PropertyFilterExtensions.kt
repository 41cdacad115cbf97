/*
 * Maps a PropertyFilter to a FilterModel under the caller's type and puts the selected options
 * first.
 */
package app.search4

import com.velvevex.eci.service.viewstatemodel.FilterModel
import com.velvevex.mobile.model.remote.search.PropertyFilter

/**
 * Sorting by descending isSelected puts true before false, and the stable sort keeps each group's
 * own order.
 */
fun PropertyFilter.toFilterModel(type: Int): FilterModel {
    return FilterModel(
        type = type,
        name = name,
        isSelected = isAnyOptionSelected,
        optionsSelected = selectedOptionNames,
        resetDataPath = filterResetDataPath,
        resetDataPostPayload = filterResetDataPostPayload,
        options = options.sortedByDescending { it.isSelected }.map { it.toFilterOptionModel() }
            .toMutableList()
    )
}
