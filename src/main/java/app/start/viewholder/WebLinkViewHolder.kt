/*
 * Binds one web link model to its row and reports the link's URL when the row is tapped.
 */
package app.start.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.eci.service.viewstatemodel.WebLinkModel
import app.databinding.WebLinkBinding

class WebLinkViewHolder(
    private var binding: WebLinkBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        webLinkModel: WebLinkModel,
        onClickWebLink: (targetUrl: String) -> Unit,
    ) {
        binding.run {
            setModel(webLinkModel)
            executePendingBindings()
        }
        // Set again on each bind, so the URL always comes from the model the row currently shows.
        itemView.setOnClickListener { onClickWebLink(webLinkModel.url) }
    }
}
