package app.productoverview.sponsored

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCouponModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import app.content.type.ContentType
import app.databinding.CouponBinding

/**
 * ViewHolder class for displaying coupon items in the product overview screen.
 * 
 * This handler manages the binding of coupon data to the UI and handles user interactions
 * with the coupon, including clicks on the redeem button and the PDF link.
 * 
 * @property dataBinding The data binding instance for the coupon layout
 * @property onClick Callback function invoked when the redeem button or the PDF link is clicked
 */
class CouponViewHolder(
    private val dataBinding: CouponBinding,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit
) : RecyclerView.ViewHolder(dataBinding.root) {
    /**
     * The redeem button and the PDF link share the model. They differ only in the ContentType they
     * report.
     */
    fun bind(model: ProductOverviewCouponModel) {
        // adapterPosition is read at click time. It is -1 (NO_POSITION) if the item has already
        // been removed.
        dataBinding.tvRedeemButton.setOnClickListener { onClick(ContentType.COUPON, model, adapterPosition) }
        dataBinding.tvPdfLink.setOnClickListener { onClick(ContentType.COUPON_PDF, model, adapterPosition) }
        // Only the nested couponModel is bound to the layout; the wrapper goes only to the click
        // callback.
        dataBinding.couponModel = model.couponModel
        dataBinding.executePendingBindings()
    }
}
