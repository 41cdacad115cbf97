/*
 * Renders a horizontally scrolling row of campaign tiles, one per entry in the model's campaign
 * list, in list order. ElteBex reads its starting scroll offset from the view model's
 * SavedStateHandle under a key built from campaignKey, then writes every new offset back under
 * that key, so the row reopens where it was left. Each CampaignTile is a fixed-height clickable
 * surface that passes its own model to the listener and stacks an image above a centered title.
 * ImageFromUrl loads the image with Glide and shows one shared placeholder both while loading and
 * on failure.
 */
package eltebex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.offer.CampaignItemListener
import app.resources.ResourceIds
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.service.viewstatemodel.start.ElteBexItemModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import ui.theme.ButtonTextStyles
import ui.voucher.StateHandleViewModel

@Composable
fun ElteBex(
    stateHandleViewModel: StateHandleViewModel = koinViewModel(),
    campaignKey: String,
    elteBexModel: ElteBexItemModel,
    onCampaignClickListener: CampaignItemListener,
) {
    // The scroll position is kept in the saved state handle per campaign key
    val storageKey = "${campaignKey}_scroll"
    // Returns null when nothing has been stored yet for this key, for example on the first visit
    // to campaign "summer", whose key is "summer_scroll".
    val scrollStorage = stateHandleViewModel.savedStateHandle.get<Int>(storageKey)
    // The stored offset only seeds the initial position; a missing value falls back to 0, the
    // start of the row.
    val scrollState = rememberScrollState(scrollStorage ?: 0)

    // Keyed on scrollState, so the collector restarts only if a new scroll state instance is
    // created, not on every recomposition.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }
            .distinctUntilChanged()
            .collectLatest {
                // distinctUntilChanged skips repeated offsets and collectLatest keeps only the
                // newest, so the handle ends up holding the last offset the user scrolled to.
                stateHandleViewModel.savedStateHandle[storageKey] = it
            }
    }

    BoxWithConstraints {
        // Padding comes after horizontalScroll, so the 16 dp side insets belong to the scrolled
        // content and move with the tiles instead of staying fixed at the viewport edges.
        Row(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .horizontalScroll(scrollState)
                .padding(
                    start = 16.dp,
                    top = 1.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // An empty campaign list leaves only the padded, empty row.
            elteBexModel.campaignModels.forEach { campaignItemModel ->
                CampaignTile(
                    modifier = Modifier.fillMaxWidth(),
                    campaignItemModel = campaignItemModel,
                    onCampaignClickListener = onCampaignClickListener,
                )
            }
        }
    }
}

@Composable
private fun CampaignTile(
    modifier: Modifier = Modifier,
    campaignItemModel: CampaignItemModel,
    onCampaignClickListener: CampaignItemListener,
) {
    // The click area covers the whole 120 dp tile, and each click reports that tile's own campaign
    // model.
    Surface(
        modifier
            .clickable { onCampaignClickListener.onCampaignItemClick(campaignItemModel) }
            .height(120.dp),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(ResourceIds.ColorResources.campaignTileBackground),
        elevation = 4.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the image whatever height the title leaves inside the fixed 120 dp;
            // the null description marks it as decorative, leaving the title as the text that
            // describes the tile.
            ImageFromUrl(
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f),
                imageUrl = campaignItemModel.imageUrl,
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        start = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp,
                    )
                    .fillMaxWidth(),
                text = campaignItemModel.title,
                color = colorResource(ResourceIds.ColorResources.campaignTileText),
                textAlign = TextAlign.Center,
                style = ButtonTextStyles.primaryRegular,
            )
        }

    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ImageFromUrl(
    modifier: Modifier,
    imageUrl: String,
    contentDescription: String? = "",
) {
    // Remembered so recomposition reuses one placeholder object for both the loading and the
    // failure state.
    val placeHolder = remember { placeholder(ResourceIds.DrawableRes.campaignPlaceholder) }
    // Crop fills the weighted area and cuts off overflow, and the 10 dp clip matches the tile's
    // rounded corners.
    GlideImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(10.dp)),
        contentScale = ContentScale.Crop,
        loading = placeHolder,
        failure = placeHolder,
    )
}
