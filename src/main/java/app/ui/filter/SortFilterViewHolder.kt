/*
 * Binds one sort or filter option row. The row shows a label with a count, an optional rating
 * taken from the name, a selection icon that depends on selection type, and a divider that is
 * indented for unselected tree options. A click hands the option to the callback.
 */
package app.ui.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RatingSortFilterBinding
import app.resources.ColorResources
import app.resources.DrawableRes
import app.ui.helpers.dpToPxRounded
import com.velvevex.mobile.model.remote.FilterSelectionType
import com.velvevex.mobile.model.remote.search.SortFilter
import androidx.appcompat.content.res.AppCompatResources

class SortFilterViewHolder(private val binding : RatingSortFilterBinding, private val onFilterClick : (filter : SortFilter) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        context: Context,
        sortFilter: SortFilter,
        type: FilterSelectionType,
        nextItemSelected: Boolean,
        anyOptionSelected: Boolean,
        countOfAllOptions : Int,
        isRatingFilter : Boolean
    ) {

        binding.setSortFilter(sortFilter)

        // The first digit in the name becomes the rating. For example, "4 stars and up" gives
        // 4.0f, and the rating is shown only for rating filters.
        sortFilter.name.find(Char::isDigit)?.let { digit ->
            digit.toString().toFloatOrNull()?.let {
                binding.setRating(it)
                binding.setRatingVisible(isRatingFilter)
            }
        }

        if (type == FilterSelectionType.SINGLE) { // Additional icon only for Single selection
            binding.iconView.setImageDrawable(AppCompatResources.getDrawable(context, DrawableRes.singleSelectionIcon))
        }

        // Only tree and single types can show the icon; any other type keeps it hidden.
        val isDisplaySelected = when (type) {
            FilterSelectionType.TREE -> {
                !nextItemSelected && sortFilter.isSelected // don't show if sibling has been chosen
            }
            FilterSelectionType.SINGLE -> {
                sortFilter.isSelected
            }
            else -> {
                false
            }
        }

        // INVISIBLE keeps the icon's space, so rows line up either way.
        binding.iconView.visibility = if (isDisplaySelected) View.VISIBLE else View.INVISIBLE

        // The divider of an unselected tree option is indented further while any option is selected
        binding.divider.layoutParams = (binding.divider.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // For example, in a tree list with one option selected, the other options get a 24dp
            // margin and the selected one gets 16dp.
            val extraPadding = anyOptionSelected && type == FilterSelectionType.TREE && !sortFilter.isSelected
            leftMargin = if (extraPadding) {
                24.dpToPxRounded()
            } else {
                16.dpToPxRounded()
            }
        }

        // The option's own count takes priority. When it is 0, countOfAllOptions is shown, and
        // when both are 0 only the name appears.
        binding.labelView.text =
            if (sortFilter.estimatedResultCount > 0) {
                "${sortFilter.name} (${sortFilter.estimatedResultCount})"
            } else {
                if (countOfAllOptions > 0) {
                    "${sortFilter.name} ($countOfAllOptions)"
                } else {
                    sortFilter.name
                }
            }

        val color = ContextCompat.getColor(context, if (sortFilter.isSelected) ColorResources.selectedText else ColorResources.unselectedText)
        binding.labelView.setTextColor(color)

        binding.root.setOnClickListener {
            onFilterClick(sortFilter)
        }

        // Applies the binding variables now rather than on the next frame, so the reused row is
        // correct when drawn.
        binding.executePendingBindings()
    }
}
