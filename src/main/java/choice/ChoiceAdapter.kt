/*
 * Shows a fixed list of Choice items in a RecyclerView, one chip-group row per item. Each view
 * holder receives the shared selectionListener, whose parameters are a position and an id.
 */
package choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model2.Choice
import app.ui.binding2.ChipGroupBinding
import viewholder.ChoiceViewHolder

/**
 * Chip Adapter.
 *
 * @param choices the list of chips.
 * @param selectionListener the click selectionListener.
 */
class ChoiceAdapter(
    private val choices: List<Choice>,
    private val selectionListener: (pos: Int, id: Long) -> Unit
) :
    RecyclerView.Adapter<ChoiceViewHolder>() {

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // Rows are recycled, so bind must fully reset the holder for the item at this index.
        holder.bind(choices[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChoiceViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, while passing
        // parent still supplies layout params.
        val binding = ChipGroupBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ChoiceViewHolder(binding, selectionListener)
    }

    override fun getItemCount() = choices.size
}
