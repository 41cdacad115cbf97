/*
 * Binds one saved customer card to a RecyclerView row and sends its context-menu actions back to
 * the owner. Each call to bind sets the expanded flag and the item on the binding, then replaces
 * the menu button's click listener. That way a recycled row's popup acts on the card it currently
 * shows. The popup translates its item titles when it opens and passes the card id to the edit or
 * delete callback from the constructor.
 */
package cart.ui

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import bindings.DetailBindingBase
import shoppingcard.R
import app.translation.TranslationFormatter
import checkout.userdata.OrderUserData

class ShoppingCardViewHolder(
    private val dataBinding: DetailBindingBase,
    private val onEditClicked: (id: Long) -> Unit,
    private val onDeleteClicked: (id: Long) -> Unit,
    private val translationUtils: TranslationFormatter,
) : RecyclerView.ViewHolder(dataBinding.root) {

    private fun showMenu(cardId: Long) {
        val view: View = dataBinding.ivCustomerShoppingCardContextMenu
        val popup = PopupMenu(view.context, view)
        popup.menuInflater.inflate(R.menu.customer_shopping_card_context_menu, popup.menu)
        popup.gravity = Gravity.END

        // The menu resource's titles are used as translation keys and replaced with their
        // translated text before the popup is shown.
        popup.menu.forEach {
            it.title = translationUtils.getStringByKey(it.title.toString())
        }
        popup.setOnMenuItemClickListener { onMenuItemSelected(cardId, it) }
        popup.show()
    }

    fun bind(customerShoppingCardModel: OrderUserData, isQuickAccess: Boolean) {
        dataBinding.setExpanded(isQuickAccess)
        dataBinding.setItem(customerShoppingCardModel)
        dataBinding.ivCustomerShoppingCardContextMenu.setOnClickListener {
            showMenu(customerShoppingCardModel.id)
        }
    }

    /**
     * Edit and delete return true to consume the click; any other item id returns false and is
     * left unhandled here.
     */
    private fun onMenuItemSelected(cardId: Long, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                onEditClicked(cardId)
                true
            }

            R.id.action_delete -> {
                onDeleteClicked(cardId)
                true
            }

            else -> false
        }
    }
}
