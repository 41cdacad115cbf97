package ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ImageItemBinding
import app.preview.FlyerDetailPreviewModel

class ItemClickViewHolder(private val dataBinding: ImageItemBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(model: FlyerDetailPreviewModel, onClick: (Int) -> Unit) {
        dataBinding.setModel(model)
        // The position is read when the click happens, not when bind runs.
        dataBinding.root.setOnClickListener {
            onClick(bindingAdapterPosition)
        }
        dataBinding.executePendingBindings()
    }

}
