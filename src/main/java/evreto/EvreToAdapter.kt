/*
 * Feeds a RecyclerView with a list of EvreToModel items, inflating one EvreToBaseBinding per row
 * and giving each row its item plus the one shared click callback. The list lives in a mutable
 * field, so setAppLinks swaps it whole and every row is redrawn.
 */
package evreto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.teaser.holder.EvreToViewHolder
import app.linking.model.EvreToCallback
import com.velvevex.eci.service.viewstatemodel.EvreToModel
import app.databinding.EvreToBaseBinding

class EvreToAdapter(
    private var appLinks: List<EvreToModel>,
    private val evreToClickListener: EvreToCallback,
) : RecyclerView.Adapter<EvreToViewHolder>() {

    override fun onBindViewHolder(holder: EvreToViewHolder, position: Int) {
        holder.bind(appLinks[position], evreToClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvreToViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EvreToBaseBinding.inflate(inflater, parent, false)
        return EvreToViewHolder(binding)
    }

    override fun getItemCount(): Int = appLinks.size

    fun setAppLinks(appLinks: List<EvreToModel>) {
        this.appLinks = appLinks
        // A full refresh is needed because the new list can differ in any row and in size.
        notifyDataSetChanged()
    }
}
