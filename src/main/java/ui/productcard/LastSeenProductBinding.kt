/*
 * Wraps one inflated last-seen product row, looking up its child views once at construction and
 * inflating a ribbon into its ribbon container. Callers set model, showRibbon and hasOnlineShop
 * and then call executePendingBindings, which copies them onto the views; changing those fields
 * alone redraws nothing. The two padding setters each change one axis of the card's content
 * padding and keep the other axis from the card's current values.
 */
package ui.productcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import app.lastseen2.LastSeenModel
import app.ui.binding4.RibbonBinding
import com.bumptech.glide.Glide
import com.velvevex.mobile.app.R

/**
 * Binding of item_last_seen_overview_product, a product row of the last seen overview: its
 * ribbon, card with image, title and subtitle, shopping-list and delete buttons, stepper and
 * price, set from the bound model on executePendingBindings.
 */
class LastSeenProductBinding private constructor(val root: View) {
    val cvContentContainer: CardView = root.findViewById(R.id.cvContentContainer)
    val ivAddToShoppingList: AppCompatImageView = root.findViewById(R.id.ivAddToShoppingList)
    val ivDelete: AppCompatImageView = root.findViewById(R.id.ivDelete)
    val stepperView: ComposeView = root.findViewById(R.id.stepperView)
    val priceView: ComposeView = root.findViewById(R.id.priceView)
    /**
     * The ribbon is inflated and attached at construction, so it exists even when showRibbon is
     * false; binding only toggles its root's visibility.
     */
    val ribbonBinding: RibbonBinding =
        RibbonBinding.inflate(LayoutInflater.from(root.context), root.findViewById<FrameLayout>(R.id.ribbonContainer), true)
    private val imageView: AppCompatImageView = root.findViewById(R.id.productImage)
    private val titleView: AppCompatTextView = root.findViewById(R.id.titleView)
    private val subTitleView: AppCompatTextView = root.findViewById(R.id.subTitleView)

    var model: LastSeenModel.ProductDetailModel? = null
    var showRibbon: Boolean = false
    var hasOnlineShop: Boolean = false

    fun setPaddingHorizontal(padding: Int) {
        cvContentContainer.setContentPadding(padding, cvContentContainer.contentPaddingTop, padding, cvContentContainer.contentPaddingBottom)
    }

    fun setPaddingVertical(padding: Int) {
        cvContentContainer.setContentPadding(cvContentContainer.contentPaddingLeft, padding, cvContentContainer.contentPaddingRight, padding)
    }

    fun executePendingBindings() {
        // Without a model the call does nothing, and the views keep whatever they last showed.
        val product = model ?: return
        ribbonBinding.root.visibility = if (showRibbon) View.VISIBLE else View.GONE
        titleView.text = product.title
        subTitleView.text = product.subTitle
        // These flags are read with get() at bind time, so a later change shows only after the
        // next executePendingBindings call.
        ivAddToShoppingList.isSelected = product.isOnShoppingList.get()
        ivDelete.visibility = if (product.isEdit.get()) View.VISIBLE else View.GONE
        stepperView.visibility = if (hasOnlineShop) View.VISIBLE else View.GONE
        // An empty imageUrl clears any pending Glide load and the drawable, so a reused row does
        // not keep the previous product's image.
        if (product.imageUrl.isNotEmpty()) {
            Glide.with(imageView).load(product.imageUrl).into(imageView)
        } else {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LastSeenProductBinding =
            LastSeenProductBinding(inflater.inflate(R.layout.item_last_seen_overview_product, parent, attachToParent))
    }
}
