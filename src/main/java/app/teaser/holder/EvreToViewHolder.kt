/*
 * Binds an EvreTo model to its layout and forwards taps on the whole row to the given callback,
 * together with that model.
 */
package app.teaser.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EvreToBaseBinding
import app.linking.model.EvreToCallback
import com.velvevex.eci.service.viewstatemodel.EvreToModel

class EvreToViewHolder(private val binding: EvreToBaseBinding) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(
        evreToModel: EvreToModel,
        evreToClickListener: EvreToCallback
    ) {
        binding.setModel(evreToModel)
        binding.executePendingBindings()
        // The listener is reassigned on each bind, so a recycled row reports its current model.
        itemView.setOnClickListener { evreToClickListener.accept(evreToModel) }
    }
}
