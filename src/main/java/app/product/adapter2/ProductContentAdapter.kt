/*
 * Shows ProductContentModel rows, picking each row's layout from the model's viewType and
 * forwarding clicks through a replaceable lambda. Items and the listener can both be set after
 * construction, and the default listener ignores clicks.
 */
package app.product.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductContentBinding
import app.databinding.ProductDetailBinding5
import app.home.recommendation.ProductContentViewHolder
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel
import com.velvevex.mobile.model.local.ProductLanguageSetContentType

class ProductContentAdapter(
    private var productContentModelList: List<ProductContentModel> = emptyList(),
    private var productContentClickListener: (ProductLanguageSetContentType, String, String) -> Unit = { _, _, _ -> },
) : RecyclerView.Adapter<ProductContentViewHolder>() {

    // Holders receive the listener in onBindViewHolder, so a new listener reaches only rows bound
    // after this call.
    fun setClickListener(clickListener: (ProductLanguageSetContentType, String, String) -> Unit) {
        this.productContentClickListener = clickListener
    }

    fun setItems(items: List<ProductContentModel>) {
        // Only the list reference is swapped and no notify method is called here, so this call by
        // itself does not refresh rows already on screen.
        this.productContentModelList = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductContentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A viewType of 1 selects the web content holder; every other value falls back to the name
        // holder.
        return when (viewType) {
            1 -> {
                ProductContentViewHolder.WebContentViewHolder(
                    ProductDetailBinding5.inflate(layoutInflater, parent, false),
                )
            }

            else -> {
                ProductContentViewHolder.NameViewHolder(ProductContentBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: ProductContentViewHolder, position: Int) {
        holder.bind(productContentModelList[position], position, productContentClickListener)
    }

    override fun getItemViewType(position: Int): Int {
        return productContentModelList[position].viewType
    }

    override fun getItemCount(): Int = productContentModelList.size
}
