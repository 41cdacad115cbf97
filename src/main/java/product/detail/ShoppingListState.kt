/*
 * Screen state for the shopping list: either Loading or a loaded ShoppingList with its entries and
 * display texts.
 */
package product.detail

import com.velvevex.mobile.model.local.ShoppingListModel
import kotlinx.coroutines.flow.MutableStateFlow

sealed class ShoppingListState {
    data object Loading : ShoppingListState()
    data class ShoppingList(
        val entries: List<ShoppingListModel.Item> = emptyList(),
        var messages: MutableStateFlow<List<String>> = MutableStateFlow(
            emptyList()),
        val showAllIsVisible: Boolean = false,
        val title: String = "",
        val showAllText: String = ""
    ) : ShoppingListState()
}
