/*
 * Rebuilds a ViewGroup's children from a SelectionModel list, inflating one SelectionItemBinding
 * per entry and routing clicks on its status switch to the listener.
 */
package shopping.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.selection.SelectionModel

object ShoppingListRenderer {
    @JvmStatic
    fun renderEntries(
        viewGroup: ViewGroup,
        entries: List<SelectionModel>?,
        listener: ShoppingListItemListener
    ) {
        // Clearing first means repeated calls replace the rows instead of adding more; null
        // entries leave the group empty.
        viewGroup.removeAllViews()
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        entries?.let { items ->
            items.forEach { entry ->
                val binding = SelectionItemBinding.inflate(layoutInflater,
                    viewGroup, true)
                binding.swStatus.setOnClickListener { listener.onItemClick(entry) }
                binding.bind(entry)
            }
        }
    }
}
