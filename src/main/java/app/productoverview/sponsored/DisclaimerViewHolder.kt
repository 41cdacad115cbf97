/*
 * Renders a tappable disclaimer row through a ComposeView held by the data binding. bind installs
 * Compose content: a centred row with vertical padding that shows a green asterisk followed by the
 * underlined, translated disclaimer text. Tapping anywhere in the padded box reports a DISCLAIMER
 * click to the injected callback, along with the bound model.
 */
package app.productoverview.sponsored

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.content.type.ContentType
import app.databinding.ComposeViewBinding
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import com.velvevex.eci.service.viewstatemodel.productoverview.DisclaimerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import ui.theme.ButtonTextStyles
import ui.theme.GreenColors

class DisclaimerViewHolder(
    private val binding: ComposeViewBinding,
    private val translationUtils: TranslationFormatter,
    private val onClick: (ContentType, ProductOverviewModel, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(disclaimerModel: DisclaimerModel) {
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle being destroyed,
            // rather than to the row detaching as it scrolls off screen and back.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each bind replaces the earlier content, so the click lambda always captures the
            // model passed in most recently.
            setContent {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .clickable {
                            // The callback's Int argument is -1 here, whereas the emotional teaser
                            // holder passes its adapter position.
                            onClick(ContentType.DISCLAIMER, disclaimerModel, -1)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The asterisk and the text share colour and base style; only the second
                        // text is underlined, so the marker stays plain.
                        Text(
                            text = "* ",
                            color = GreenColors.primary,
                            textAlign = TextAlign.Start,
                            style = ButtonTextStyles.primaryRegular
                        )
                        Text(
                            text = translationUtils.getTranslatedString(ResourceIdsSecond.disclaimer),
                            color = GreenColors.primary,
                            textAlign = TextAlign.Start,
                            style = ButtonTextStyles.primaryRegular.copy(textDecoration = TextDecoration.Underline)
                        )
                    }
                }
            }
        }

        binding.executePendingBindings()
    }
}
