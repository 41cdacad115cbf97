package app.product.variant

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.product.model.Dimension
import app.product.model.Option
import databinding.ChipBinding
import databinding.ChipGroupBinding

/**
 * [RecyclerView.ViewHolder] that is responsible for representing and displaying an [Dimension].
 *
 * @param dataBinding The binding that holds the root view of the chip group layout.
 */
class VariantDimensionViewHolder(
    private val dataBinding: ChipGroupBinding
) : RecyclerView.ViewHolder(dataBinding.root) {

    /**
     * Function that is responsible for binding an [Dimension] to [VariantDimensionViewHolder].
     *
     * @param dimension The dimension that should be represented and ready for displaying.
     * @param onOptionSelected [Function2] that is responsible for triggering when an option is
     *     selected.
     */
    fun bind(
        dimension: Dimension,
        onOptionSelected: (Int, Long) -> Unit
    ) {
        dataBinding.setViewModel(dimension)
        // Applies the dimension binding immediately instead of on the next frame, before the chips
        // are added.
        dataBinding.executePendingBindings()

        // Adds one chip per option in list order. Chips are appended to chipGroup, after existing
        // children from a previous bind are removed here.
        dataBinding.chipGroup.removeAllViews()
        for (optionIndex in dimension.options.indices) {
            val option = dimension.options[optionIndex]
            // Inflated without a parent and not attached, because chipGroup adds it below.
            val chipBinding = ChipBinding.inflate(
                LayoutInflater.from(dataBinding.root.context),
                null,
                false
            )

            // The tag carries the option's position, so the third option gets "variantOption_2".
            chipBinding.root.tag = "variantOption_$optionIndex"
            chipBinding.setViewModel(option)

            val chip = chipBinding.chip
            chip.setOnClickListener(
                OptionClickListener(
                    option,
                    onOptionSelected,
                    dimension
                )
            )

            // The root was inflated with no parent, so its rootView is the root itself.
            dataBinding.chipGroup.addView(chipBinding.root.rootView)
        }
    }

    /**
     * [View.OnClickListener] for [Option], which notifies the [onOptionSelected] callback about the
     * selected [Option] of the [Dimension], if the option is not selected yet.
     *
     * @property option A specific [Option] of the [Dimension].
     * @param onOptionSelected [Function2] that is responsible for triggering when an option is
     *     selected.
     * @property dimension [Dimension] with selected [Option] that should be highlighted.
     */
    class OptionClickListener(
        private val option: Option,
        private val onOptionSelected: (Int, Long) -> Unit,
        private val dimension: Dimension
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Clicking an already selected option does nothing. Otherwise the callback receives
            // the dimension index and option id.
            if (!option.isSelected.get()) {
                onOptionSelected(dimension.index, option.optionId)
            }
        }
    }
}
