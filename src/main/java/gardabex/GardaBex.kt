/*
 * Renders a product's index badges as a heading and a horizontal, tappable row of icons, or
 * renders nothing when the list is empty. GardaBex builds one translated heading ending in a colon
 * and shows it. It then passes each model's icon URL and a "heading index" string to
 * GardaBexLabel, which loads the icon through Glide at 48dp. A tap hands that model's dataSheetUrl
 * to the caller's onClick.
 */
package gardabex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resource.ids.DeliveryConstants
import app.resource.ids.DimenResources
import app.resource.ids.Drawables
import app.resource.ids.TranslationKeys
import app.translation.TranslationFormatter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.mobile.model.local.product.GardaBexModel
import org.koin.compose.koinInject
import ui.theme.ButtonTextStyles

@Composable
fun GardaBex(
    gardaBexModels: List<GardaBexModel>,
    translationFormatter: TranslationFormatter = koinInject(),
    onClick: (String) -> Unit,
) {
    // With an empty list nothing is emitted, so no heading or padding is left on screen.
    if (gardaBexModels.isNotEmpty()) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Remembered without keys, so the translation is fetched once while this Column stays
            // in composition and is not re-read on recomposition.
            val label = remember { translationFormatter.getTranslatedString(TranslationKeys.Property.Repairability.REPAIRABILITY_INDEX) + ":" }
            val dimeIdThree = dimensionResource(DimenResources.DIMEN_ID_THREE)
            Text(
                modifier = Modifier.padding(
                    start = dimeIdThree,
                    top = 16.dp,
                    end = dimeIdThree,
                ),
                text = label,
                style = ButtonTextStyles.secondaryBold,
                color = colorResource(DeliveryConstants.PRIMARY_COLOR_BLACK),
                maxLines = 1,
            )
            LazyRow(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                contentPadding = PaddingValues(horizontal = dimeIdThree, vertical = 8.dp),
            ) {
                items(gardaBexModels) { gardaBexModel ->
                    GardaBexLabel(
                        modifier = Modifier.clickable { onClick(gardaBexModel.dataSheetUrl) },
                        iconUrl = gardaBexModel.iconUrl,
                        label = remember(gardaBexModel.index) { "$label ${gardaBexModel.index}" },
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun GardaBexLabel(
    modifier: Modifier,
    iconUrl: String,
    label: String,
) {
    // The same drawable serves for both loading and failure, so a slow or broken URL still fills
    // the 48dp slot.
    val placeHolder = remember { placeholder(Drawables.SHOW_MORE_INDICATOR_ICON) }
    GlideImage(
        model = iconUrl,
        contentDescription = label,
        modifier = modifier.size(48.dp),
        contentScale = ContentScale.Inside,
        loading = placeHolder,
        failure = placeHolder,
    )
}
