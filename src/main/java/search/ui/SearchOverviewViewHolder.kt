/*
 * Binds the search results header row. The title and count text follow resultsFound, a badge shows
 * how many filters are set, and the sort-and-filter container calls the supplied callback when
 * clicked.
 */
package search.ui

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductLoadingBinding
import app.resources.ResourceIds
import app.translation.TranslationFormatter
import app.ui.helpers.hide
import app.ui.helpers.setVisible
import app.ui.helpers.show
import com.velvevex.eci.service.viewstatemodel.search.SearchResultModel

class SearchOverviewViewHolder(
    private val binding: ProductLoadingBinding,
    private val translationUtils: TranslationFormatter,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        model: SearchResultModel.SearchResultOverviewModel,
        onSortAndFilterClicked: () -> Unit,
        isInitialLoading: LiveData<Boolean>,
    ) {
        // Reads the LiveData's current value once, so later changes are not observed here, and the
        // value is null if none was ever set.
        binding.setShowLoading(isInitialLoading.value)

        binding.run {
            // A count of 0 or 1 takes the singular title, and only 2 or more take the plural.
            priceText.text = translationUtils.getTranslatedString(
                if (model.resultsFound > 1) {
                    ResourceIds.searchResultsTitlePlural
                } else {
                    ResourceIds.searchResultsTitleSingular
                },
            )

            if (model.resultsFound > 0) {
                // Left unchanged when nothing was found, so a recycled row may keep old text,
                // which the setVisible call below then hides.
                detailText.text = translationUtils.getTranslatedString(
                    if (model.resultsFound > 1) {
                        ResourceIds.searchResultsCountPlural
                    } else {
                        ResourceIds.searchResultsCountSingular
                    },
                    model.resultsFound,
                )
            }

            if (model.hasFiltersAvailable.not()) {
                container.hide()
            } else if (model.filtersSet > 0) {
                titleText.text = model.filtersSet.toString()
                titleText.show()
            } else {
                titleText.hide()
            }

            // A new listener is set on each bind, replacing the one from the row's previous item.
            container.setOnClickListener(
                SortAndFilterClickListener(
                    onSortAndFilterClicked,
                ),
            )

            // These three calls run last, so they decide the final visibility whatever the hide
            // and show calls above did.
            detailText.setVisible(model.resultsFound > 0)
            titleText.setVisible(model.filtersSet > 0)
            container.setVisible(model.hasFiltersAvailable)
        }
    }

    /**
     * Wraps the callback and ignores which view was clicked.
     */
    class SortAndFilterClickListener(private val onSortAndFilterClicked: () -> Unit) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            onSortAndFilterClicked()
        }
    }
}
