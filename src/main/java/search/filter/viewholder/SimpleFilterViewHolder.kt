/*
 * Shows a section title holding the bound filter's name. It sets no listeners, so the row only
 * displays text.
 */
package search.filter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.FilterModel
import app.databinding.SectionTitleBinding

class SimpleFilterViewHolder(private val binding: SectionTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(filter: FilterModel) {
        binding.setText(filter.name)
    }
}
