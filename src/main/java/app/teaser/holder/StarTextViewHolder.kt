/*
 * Binds a star text teaser: the model goes to the layout binding, while the model's HTML content
 * is rendered into the title in link colour, and any tapped URL is handed to the caller.
 */
package app.teaser.holder

import androidx.core.content.ContextCompat
import app.databinding.StarTextTeaserBinding
import app.productoverview.sponsored.BindingViewHolder
import app.resources.ColorResources
import app.ui.helpers.setHtmlText
import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel

class StarTextViewHolder(private val binding: StarTextTeaserBinding) : BindingViewHolder(binding) {

    fun bind(
        starTextTeaserModel: StarTextTeaserModel,
        onClickStarTextContentUrl: (String) -> Unit
    ) {
        binding.setTeaserModel(starTextTeaserModel)
        // The colour is resolved through the title view's own context, so that context's theme
        // applies.
        val color = ContextCompat.getColor(binding.titleView.context, ColorResources.starTextLink)
        binding.titleView.setHtmlText(starTextTeaserModel.htmlContent, color) {
            onClickStarTextContentUrl(it)
        }
        binding.executePendingBindings()
    }
}
