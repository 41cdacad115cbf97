/*
 * Holds a TaldaVexBinder and gives its inflated root to RecyclerView; bind just forwards the model
 * and listener to it.
 */
package app.taldavex

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

class TaldaVexViewHolder(
    private val binder: TaldaVexBinder
) : RecyclerView.ViewHolder(binder.binding.root) {

    fun bind(taldaVexModel: TaldaVexModel = TaldaVexModel(), listener: () -> Unit) {
        binder.bind(taldaVexModel, listener)
    }
}
