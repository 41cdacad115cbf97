/*
 * A callback that receives the SelectionModel of a clicked shopping list row.
 */
package shopping.list.view

import app.selection.SelectionModel

interface ShoppingListItemListener {
    fun onItemClick(model: SelectionModel)
}
