/*
 * Renders a titled, horizontally scrolling row of image teasers and keeps the row's scroll
 * position in a SavedStateHandle, so the row returns to it when rebuilt. TeaserSlider works out
 * one item width from the available width, then hands it to TeaserSliderList along with a
 * LazyListState from getLazyListState. TeaserSliderList draws one Teaser per model, and a tap on a
 * teaser passes that model's targetUrl to onTeaserClick. The identifier builds the saved-state
 * keys, so two sliders given the same identifier read and overwrite the same saved position.
 */
package ui.teaserslider

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.device.getTypedValue
import app.resources.ColorResources
import app.resources.DimenRes
import app.ui.helpers.isNotNullOrEmpty
import com.velvevex.eci.service.viewstatemodel.start.TeaserModel
import com.velvevex.eci.service.viewstatemodel.start.TeaserSliderModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import ui.inspirationteaser.percentOf
import ui.shortcutslider.ImageFromUrl
import ui.theme.HeadlineTextStyles
import ui.voucher.StateHandleViewModel

@Composable
private fun Teaser(modifier: Modifier, teaserModel: TeaserModel, onTeaserClick: (String) -> Unit) {
    // The whole rounded card is the click target, and the click reports only the model's
    // targetUrl.
    Surface(
        modifier = modifier.clickable { onTeaserClick(teaserModel.targetUrl) },
        shape = RoundedCornerShape(10.dp),
        color = colorResource(ColorResources.teaserBackground),
        elevation = 4.dp,
    ) {
        // The image fills the card width and its height follows from the 4:3 ratio, so a
        // 200dp-wide teaser is 150dp tall.
        ImageFromUrl(
            Modifier
                .aspectRatio(4 / 3f)
                .fillMaxWidth(), teaserModel.imageUrl
        )
    }

}

@Composable
fun TeaserSlider(
    viewModel: StateHandleViewModel = koinViewModel(),
    teaserSliderModel: TeaserSliderModel,
    identifier: String,
    onTeaserClick: (String) -> Unit
) {
    // BoxWithConstraints supplies maxWidth, the width this slider may take up.
    BoxWithConstraints {
        val windowInfo = LocalContext.current
        // The remember key is only the context, so a later change in maxWidth alone does not
        // produce a new itemWidth.
        val itemWidth = remember(windowInfo) {
            // Passes maxWidth and the float read from the teaserWidthPercent dimension resource to
            // percentOf, and every teaser uses the result as its width.
            maxWidth.percentOf(
                windowInfo.getTypedValue(DimenRes.teaserWidthPercent).float
            )

        }
        Column {
            // When the title check fails, no header is drawn and the list sits directly at the top
            // of the Column.
            if (teaserSliderModel.title.isNotNullOrEmpty()) {
                Text(
                    text = teaserSliderModel.title,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    color = colorResource(ColorResources.headlineText),
                    maxLines = 1,
                    style = HeadlineTextStyles.size24
                )
            }

            TeaserSliderList(
                lazyListState = getLazyListState(
                    viewModel.savedStateHandle,
                    identifier
                ),
                teaserModels = teaserSliderModel.teaserModels,
                itemWidth = itemWidth,
                onTeaserClick = onTeaserClick
            )
        }
    }

}

@Composable
private fun TeaserSliderList(
    lazyListState: LazyListState,
    teaserModels: List<TeaserModel>,
    itemWidth: Dp,
    onTeaserClick: (String) -> Unit
) {
    // The 16dp content padding insets the first and last teaser from the edges, and spacedBy puts
    // 16dp between neighbouring teasers.
    LazyRow(
        modifier = Modifier.padding(
            top = 16.dp,
            bottom = 32.dp
        ),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),

        ) {
        // Every item reports the same null content type, so composed teasers can be reused for any
        // index; it is the position in teaserModels.
        items(count = teaserModels.size, contentType = { null }) {
            val teaserModel = teaserModels[it]
            Teaser(modifier = Modifier.width(itemWidth), teaserModel, onTeaserClick)
        }
    }
}

/**
 * Creates a lazy list state backed by the scroll index and offset saved into savedStateHandle.
 * In this way, when the fragment (where this data is saved in the viewModel) is recreated,
 * the slider scrolls back to the stored position.
 */
@Composable
private fun getLazyListState(
    savedStateHandle: SavedStateHandle,
    identifier: String
) = rememberLazyListState(
    initialFirstVisibleItemIndex = savedStateHandle["index_$identifier"] ?: 0,
    initialFirstVisibleItemScrollOffset = savedStateHandle["offset_$identifier"] ?: 0
).let {
    // Each effect is keyed on the state object, so it restarts only when getLazyListState hands
    // back a different state.
    LaunchedEffect(it) {
        // snapshotFlow emits each time the first visible index changes, distinctUntilChanged drops
        // repeated values, and each new index is written under its identifier key.
        snapshotFlow { it.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collectLatest { savedStateHandle["index_$identifier"] = it }
    }
    // The offset is saved by its own flow because it changes during scrolling while the index
    // stays the same.
    LaunchedEffect(it) {
        snapshotFlow { it.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collectLatest { savedStateHandle["offset_$identifier"] = it }
    }
    // Returns the same state the effects watch, so scrolling the LazyRow keeps updating the saved
    // values.
    it
}
