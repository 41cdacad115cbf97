package app.productoverview.sponsored

import com.velvevex.eci.service.viewstatemodel.productoverview.SectionTitleModel
import app.databinding.SectionTitleBinding2

/**
 * ViewHolder for displaying section titles in a RecyclerView.
 *
 * This class is responsible for binding section title data to the UI
 * through Android Data Binding.
 *
 * @param dataBinding The data binding instance for the section title layout
 */
class SectionTitleViewHolder(
    private val dataBinding: SectionTitleBinding2
) : BindingViewHolder(dataBinding) {
    fun bind(sectionTitleModel: SectionTitleModel) {
        dataBinding.model = sectionTitleModel
        // The binding is applied immediately, so a recycled holder shows the new title in the same
        // frame.
        dataBinding.executePendingBindings()
    }
}
