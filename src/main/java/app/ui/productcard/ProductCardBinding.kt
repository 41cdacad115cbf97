/*
 * Holds the card's views, found once by id when the binding is built, and copies the bound
 * last-seen model into them on executePendingBindings; assign lastSeenProductModel before that
 * call.
 */
package app.ui.productcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.lastseen2.LastSeenProductModel
import com.bumptech.glide.Glide
import com.velvevex.mobile.app.R

/**
 * Binding of item_product_card, the last-seen product card of the start page's slider: its
 * image, title and shopping-list button, set from the bound model on executePendingBindings.
 */
class ProductCardBinding private constructor(val root: View) {
    val imageView: AppCompatImageView = root.findViewById(R.id.productCardImage)
    val titleView: AppCompatTextView = root.findViewById(R.id.productCardTitle)
    val ivAddToShoppingList: AppCompatImageView = root.findViewById(R.id.ivAddToShoppingList)

    var lastSeenProductModel: LastSeenProductModel? = null

    fun executePendingBindings() {
        // With no model bound, the call returns early and the views keep their previous content.
        val model = lastSeenProductModel ?: return
        titleView.text = model.title
        // The flag is read once, here, so a later change shows only after executePendingBindings
        // runs again.
        ivAddToShoppingList.isSelected = model.isOnShoppingList.get()
        if (model.imageUrl.isNotEmpty()) {
            Glide.with(imageView).load(model.imageUrl).into(imageView)
        } else {
            // An empty URL cancels any pending load for this view, so an older image can't arrive
            // after the view is emptied.
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductCardBinding =
            ProductCardBinding(inflater.inflate(R.layout.item_product_card, parent, attachToParent))
    }
}
