/*
 * Binds a voucher to a data-binding row. A card click passes the bound voucher, and an arrow click
 * passes the adapter position for deletion.
 */
package voucher.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.voucher.ui.InfoBinding
import com.velvevex.mobile.model.local.VoucherModel

class VoucherViewHolder(private val binding: InfoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        voucher: VoucherModel,
        onVoucherClick: (VoucherModel) -> Unit,
        onVoucherDeleteClick: (Int) -> Unit
    ) {
        binding.setModel(voucher)
        // Applies the new model right away, so the row shows this voucher before it is drawn.
        binding.executePendingBindings()
        binding.cardView.setOnClickListener {
            onVoucherClick(voucher)
        }
        binding.imageArrow.setOnClickListener {
            // The position is read at click time, not at bind time.
            onVoucherDeleteClick(bindingAdapterPosition)
        }
    }
}
