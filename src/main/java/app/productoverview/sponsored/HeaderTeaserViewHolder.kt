package app.productoverview.sponsored

import androidx.lifecycle.LiveData
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import app.databinding.HeaderTeaserBinding

/**
 * ViewHolder for displaying a header teaser item.
 *
 * This class manages the display of header teaser content including:
 * - Binding the teaser model using data binding
 * - Visibility state based on loading status
 * - Full-span layout configuration
 *
 * @param dataBinding The data binding instance for the header teaser layout
 */
class HeaderTeaserViewHolder(
    private val dataBinding: HeaderTeaserBinding
) : BindingViewHolder(dataBinding) {

    /**
     * Binds the header teaser model to the view.
     *
     * This function handles the binding of the header teaser model, including:
     * - Setting the model in the data binding
     * - Passing the current loading state
     * - Applying full-span configuration for proper layout
     *
     * @param headerTeaserModel The teaser model containing the data to display
     * @param isLoading LiveData indicating whether the content is currently loading
     */
    fun bind(headerTeaserModel: HeaderTeaserModel, isLoading: LiveData<Boolean>) {
        dataBinding.headerTeaser = headerTeaserModel
        // The LiveData value is read once, at bind time. Later changes are not observed here, and
        // the value is null if nothing has been set yet.
        dataBinding.visibilityFlag = isLoading.value
        // Full span is set before the pending bindings run, so the header is laid out across all
        // columns.
        applyFullSpan(dataBinding)
        dataBinding.executePendingBindings()
    }
}
