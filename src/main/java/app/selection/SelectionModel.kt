/*
 * Describes one selectable consent entry by its string resource ids and ConsentType, with
 * observable selected and enabled state; the subtitle defaults to resource id 0.
 */
package app.selection

import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean

data class SelectionModel(
    @StringRes val titleResourceId: Int,
    @StringRes val subTitleResourceId: Int = 0,
    @StringRes val descriptionResourceId: Int,
    val type: ConsentType,
    val isSelected: ObservableBoolean,
    val isEnabled: ObservableBoolean = ObservableBoolean(true),
)
