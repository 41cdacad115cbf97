/*
 * Tells DiffUtil how an old and a new ShoppingListModel list line up. Product items count as the
 * same row when their ids match, and as unchanged only when they are equal by ==. Any legal notice
 * matches any other legal notice, and other model types never match.
 */
package shoppinglist

import androidx.recyclerview.widget.DiffUtil
import com.velvevex.mobile.model.local.ShoppingListModel

class ShoppingListDiffCallback(
    private var oldItems: List<ShoppingListModel>,
    private var newItems: List<ShoppingListModel>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldItem = oldItems[oldItemPosition]
        // Relies on Item's equals, so any field it compares that differs makes the row rebind.
        return when (oldItem) {
            is ShoppingListModel.Item -> oldItem == newItems[newItemPosition]
            is ShoppingListModel.LegalNotice -> newItems[newItemPosition] is ShoppingListModel.LegalNotice
            else -> false
        }
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        return when (val oldItem = oldItems[oldItemPosition]) {
            is ShoppingListModel.Item -> {
                val newItem = newItems[newItemPosition]

                // When a product's spot now holds another model type, it counts as a different
                // row.
                if (newItem !is ShoppingListModel.Item) return false
                return oldItem.id == newItem.id
            }
            is ShoppingListModel.LegalNotice -> {
                newItems[newItemPosition] is ShoppingListModel.LegalNotice
            }
            else -> false
        }
    }

    override fun getChangePayload(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Any? {
        // The default payload is null, so changed rows are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
