/*
 * Puts a LanteDex start item into its data-binding layout and reports row taps to the start page
 * listener with that item.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanteDexItemBinding
import app.offer.StartPageListener
import com.velvevex.eci.service.viewstatemodel.start.LanteDexStartItemModel

class LanteDexViewHolder(private val binding: LanteDexItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    recallModel: LanteDexStartItemModel,
    callback: StartPageListener
  ) {
    binding.setItem(recallModel)
    // Flushes the binding now, so a recycled row shows this item at once.
    binding.executePendingBindings()
    itemView.setOnClickListener {
      callback.onStartItemClick(recallModel)
    }
  }

}
