/*
 * Binds a product tile in a RecyclerView: loads the product image through the injected
 * ImageLoader, shows the discount view only when the product has a discount, and reports the
 * product id on tap.
 */
package app.start.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.resources.ViewIds
import app.ui.helpers.setVisible
import com.velvevex.mobile.model.local.AbandonerProduct

class AbandonerProductViewHolder(
    private val rootView: View,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(rootView) {

    fun bind(
        product: AbandonerProduct,
        onImageClick: (Long) -> Unit
    ) {
        val imageView = rootView.findViewById<AppCompatImageView>(ViewIds.imageView)
        imageLoader.loadImage(
            imageView = imageView,
            imagePath = product.imageUrl
        )

        val discountView = rootView.findViewById<LinearLayoutCompat>(ViewIds.discountView)
        discountView.setVisible(product.hasDiscount)

        // The listener covers the whole row and is replaced on each bind, so a recycled holder
        // reports the id of the product it now shows.
        rootView.setOnClickListener {
            onImageClick(product.productId)
        }
    }
}
