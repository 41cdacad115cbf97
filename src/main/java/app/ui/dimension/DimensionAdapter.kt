/*
 * RecyclerView adapter that shows one chip-group row per Dimension, in list order. Rows are
 * inflated from ChipGroupBinding and bound by VariantDimensionViewHolder. Every row gets the same
 * onOptionSelected callback, which learns which selection was made only from the dimension and
 * option ids it receives.
 */
package app.ui.dimension

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.Dimension
import app.product.variant.VariantDimensionViewHolder
import databinding.ChipGroupBinding

class DimensionAdapter(
    private val dimensions: List<Dimension>,
    private val onOptionSelected: (dimensionId: Int, optionId: Long) -> Unit,
) : RecyclerView.Adapter<VariantDimensionViewHolder>() {

    override fun onBindViewHolder(holder: VariantDimensionViewHolder, position: Int) {
        holder.bind(dimensions[position], onOptionSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantDimensionViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ChipGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VariantDimensionViewHolder(binding)
    }

    override fun getItemCount(): Int = dimensions.count()
}
