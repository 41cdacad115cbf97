package app.taldavex

import androidx.recyclerview.widget.RecyclerView
import com.velvevex.mobile.model.remote.teaser.TaldaVexModel

class TaldaVexViewHolder(
    private val imageView: TaldaVexBinder
) : RecyclerView.ViewHolder(imageView.binding.root) {

    /**
     * The default model lets the adapter bind a page when it has no teasers.
     */
    fun bind(taldaVexModel: TaldaVexModel = TaldaVexModel(), listener: () -> Unit) {
        imageView.bind(taldaVexModel, listener)
    }
}
