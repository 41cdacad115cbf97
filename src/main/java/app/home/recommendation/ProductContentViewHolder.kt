package app.home.recommendation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductContentBinding
import app.databinding.ProductDetailBinding5
import com.velvevex.eci.service.viewstatemodel.product.ProductContentModel
import com.velvevex.mobile.model.local.ProductLanguageSetContentType

/**
 * A row of the product page's content list: a content's name that opens it, or content shown in
 * place as a web page.
 */
sealed class ProductContentViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    abstract fun bind(
        model: ProductContentModel,
        position: Int,
        clickListener: (ProductLanguageSetContentType, String, String) -> Unit,
    )

    /** The content's name; a tap hands its type, URL and title to the click listener. */
    class NameViewHolder(private val binding: ProductContentBinding) : ProductContentViewHolder(binding.root) {
        override fun bind(
            model: ProductContentModel,
            position: Int,
            clickListener: (ProductLanguageSetContentType, String, String) -> Unit,
        ) {
            model.position = position
            binding.setProductModel(model)
            binding.executePendingBindings()
            binding.root.setOnClickListener { clickListener(model.contentType, model.url.ifEmpty { model.content }, model.title) }
        }
    }

    /** Content shown in place as a web page. */
    class WebContentViewHolder(private val binding: ProductDetailBinding5) : ProductContentViewHolder(binding.root) {
        override fun bind(
            model: ProductContentModel,
            position: Int,
            clickListener: (ProductLanguageSetContentType, String, String) -> Unit,
        ) {
            model.position = position
            binding.setProduct(model)
            binding.setShowLoading(false)
            binding.executePendingBindings()
        }
    }
}
