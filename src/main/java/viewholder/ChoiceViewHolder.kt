package viewholder

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.product.model2.Choice
import app.ui.binding2.ChipGroupBinding
import app.ui.binding2.ChipItemBinding

/**
 * One choice of the variant chooser (e.g. the size): its title and a chip per option. A click on
 * a chip hands the choice's index and the option's id to [selectionListener].
 */
class ChoiceViewHolder(
    private val binding: ChipGroupBinding,
    private val selectionListener: (pos: Int, id: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(choice: Choice) {
        binding.setTitle(choice.text)
        binding.chipGroup.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        choice.options.forEach { option ->
            val chip = ChipItemBinding.inflate(inflater, binding.chipGroup, false)
            chip.setLabel(option.text)
            chip.setChecked(option.isSelected)
            chip.setEnabled(option.isEnabled)
            chip.chip.setOnClickListener { selectionListener(choice.index, option.optionId) }
            chip.executePendingBindings()
            binding.chipGroup.addView(chip.root)
        }
        binding.executePendingBindings()
    }
}
