/*
 * A RecyclerView adapter that shows a fixed list of OrderUserData as ShoppingCardViewHolder rows.
 * Creating a row inflates DetailBindingBase and passes the edit and delete callbacks and the
 * formatter to the holder. Binding hands the holder the model at that position together with the
 * isQuickAccess flag.
 */
package shopping.card.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.translation.TranslationFormatter
import checkout.userdata.OrderUserData
import cart.ui.ShoppingCardViewHolder
import bindings.DetailBindingBase

class ShoppingCardAdapter(
    private val customerShoppingCardModels: List<OrderUserData>,
    private val isQuickAccess: Boolean,
    private val onEditClicked: (Long) -> Unit,
    private val onDeleteClicked: (Long) -> Unit,
    private val translationUtils: TranslationFormatter
) : RecyclerView.Adapter<ShoppingCardViewHolder>() {

    override fun onBindViewHolder(holder: ShoppingCardViewHolder, position: Int) {
        holder.bind(customerShoppingCardModels[position], isQuickAccess)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCardViewHolder {
        // attachToRoot is false because RecyclerView attaches each row view itself.
        return ShoppingCardViewHolder(
            DetailBindingBase.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
            onEditClicked, onDeleteClicked, translationUtils
        )
    }

    /**
     * The count comes from the list given at construction, and no method here replaces that list.
     */
    override fun getItemCount(): Int {
        return customerShoppingCardModels.size
    }
}
