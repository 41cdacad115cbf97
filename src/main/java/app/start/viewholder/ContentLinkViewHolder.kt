/*
 * Puts a content link model into its data-binding layout and sends taps on the whole row to the
 * start page listener with that model.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentLinkItemBinding
import app.offer.StartPageListener
import com.velvevex.eci.service.viewstatemodel.start.ContentLinkItemModel

class ContentLinkViewHolder(private val binding: ContentLinkItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    contentLinkItemModel: ContentLinkItemModel,
    contentLinkClickListener: StartPageListener
  ) {
    binding.setModel(contentLinkItemModel)
    // Applies the model now, so a reused row does not show the previous item's data for a frame.
    binding.executePendingBindings()
    itemView.setOnClickListener {
      contentLinkClickListener.onStartItemClick(contentLinkItemModel)
    }
  }
}
