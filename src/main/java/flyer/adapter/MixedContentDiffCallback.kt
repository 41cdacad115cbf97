/*
 * Lets DiffUtil update a list that mixes product rows and legal notice link rows, rebinding only
 * the rows that changed.
 */
package flyer.adapter

import androidx.recyclerview.widget.DiffUtil
import app.preview.FlyerContent

/**
 * Compares the product sheet's rows: products by product id, legal notices by their page type.
 */
object MixedContentDiffCallback {
    fun create(): DiffUtil.ItemCallback<FlyerContent> =
        object : DiffUtil.ItemCallback<FlyerContent>() {
            // The when lists each FlyerContent subtype. A row never matches a row of the other
            // kind, so a product replaced by a notice at the same spot counts as one removal plus
            // one insertion.
            override fun areItemsTheSame(oldItem: FlyerContent, newItem: FlyerContent): Boolean =
                when (oldItem) {
                    is FlyerContent.FlyerProductModel -> newItem is FlyerContent.FlyerProductModel &&
                        oldItem.productOverviewModel.productId == newItem.productOverviewModel.productId
                    is FlyerContent.FlyerStarTextLinkModel -> newItem is FlyerContent.FlyerStarTextLinkModel &&
                        oldItem.staticPageLinkModel.staticPageType == newItem.staticPageLinkModel.staticPageType
                }

            override fun areContentsTheSame(oldItem: FlyerContent, newItem: FlyerContent): Boolean = oldItem == newItem
        }
}
