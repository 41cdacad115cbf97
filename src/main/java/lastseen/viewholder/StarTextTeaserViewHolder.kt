/*
 * Binds a star-text teaser row by setting its model on the data-binding layout and running the
 * pending bindings at once, so the row shows the new content before it is drawn.
 */
package lastseen.viewholder

import ui.productcard.StarTextTeaserBinding
import app.lastseen2.LastSeenModel
import app.productoverview.sponsored.BindingViewHolder

internal class StarTextTeaserViewHolder(private val dataBinding: StarTextTeaserBinding) :
    BindingViewHolder(dataBinding) {

    fun bind(starTextTeaserModel: LastSeenModel.StarTextTeaserModel2) {
        dataBinding.apply {
            setModel(starTextTeaserModel)
            executePendingBindings()
        }
    }
}
