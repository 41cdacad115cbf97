/*
 * Shows a list of last-seen products in a RecyclerView. Each row's view holder receives the click
 * and add-to-shopping-list callbacks given to the adapter. submitProducts replaces the whole list
 * and redraws it.
 */
package app.products.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lastseen2.LastSeenProductModel
import app.product.adapter.ProductViewHolder
import app.ui.productcard.ProductCardBinding

class ProductListAdapter(
    private val onClick: (LastSeenProductModel) -> Unit,
    private val onAddToShoppingList: (LastSeenProductModel) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {

    /**
     * Owned copy of the rows; only submitProducts changes it.
     */
    private val products: MutableList<LastSeenProductModel> = mutableListOf()

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemBinding = ProductCardBinding
            .inflate(layoutInflater, parent, false)
        return ProductViewHolder(
            binding = itemBinding,
            onClick = onClick,
            onAddToShoppingList = onAddToShoppingList,
        )
    }

    /**
     * Copies the given items into the adapter's own list. Every row is then rebound, with no
     * per-item diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitProducts(products: List<LastSeenProductModel>) {
        this.products.clear()
        this.products.addAll(products)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
