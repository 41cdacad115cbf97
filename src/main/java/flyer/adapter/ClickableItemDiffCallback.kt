/*
 * create returns a new callback on each call. DiffUtil pairs old and new rows with
 * areItemsTheSame, then uses areContentsTheSame to decide whether a paired row must be rebound.
 */
package flyer.adapter

import androidx.recyclerview.widget.DiffUtil
import app.preview.FlyerDetailPreviewModel

/** Compares the page preview rows: pages by page number, contents by equality. */
object ClickableItemDiffCallback {
    fun create(): DiffUtil.ItemCallback<FlyerDetailPreviewModel> =
        object : DiffUtil.ItemCallback<FlyerDetailPreviewModel>() {
            override fun areItemsTheSame(oldItem: FlyerDetailPreviewModel, newItem: FlyerDetailPreviewModel): Boolean =
                oldItem.pageNumber == newItem.pageNumber

            override fun areContentsTheSame(oldItem: FlyerDetailPreviewModel, newItem: FlyerDetailPreviewModel): Boolean =
                oldItem == newItem
        }
}
