/*
 * Renders a horizontally scrolling row of tappable shortcut tiles, each showing one or more images
 * loaded by URL above a centered title. ShortcutSlider takes a SavedStateHandle from a view model
 * and passes it, with a caller-supplied key, to ShortcutSliderRow. The row restores its first
 * visible item index and scroll offset from that handle and writes them back as the user scrolls.
 * Each ShortcutTile lays its images out in a one- or two-column grid through ImageFromUrl, and a
 * tap hands the tile's model to the caller's listener.
 */
package ui.shortcutslider

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.resources.ColorResources
import app.resources.DrawableResources
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.start.ShortcutItemModel
import com.velvevex.eci.service.viewstatemodel.start.ShortcutSliderModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import ui.theme.BodyTextStyles
import ui.theme.CaptionTextStyles
import ui.voucher.StateHandleViewModel

@Composable
fun ShortcutSlider(
    viewModel: StateHandleViewModel = koinViewModel(),
    shortcutKey: String,
    shortcutSliderModel: ShortcutSliderModel,
    onShortcutItemClickListener: (ShortcutItemModel) -> Unit,
    expandHeight: Boolean = false,
) {
    // expandHeight is read only here, and it only chooses how items align within the row: centered
    // when true, start-aligned otherwise.
    val hAlign = if (expandHeight) Alignment.CenterHorizontally else Alignment.Start
    BoxWithConstraints {
        ShortcutSliderRow(
            shortcutSliderModel,
            viewModel.savedStateHandle,
            shortcutKey,
            onShortcutItemClickListener,
            hAlign
        )
    }
}

@Composable
fun ShortcutSliderRow(
    shortcutSliderModel: ShortcutSliderModel,
    savedStateHandle: SavedStateHandle,
    teaserKey: String,
    onShortcutItemClickListener: (ShortcutItemModel) -> Unit,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {
    // Index and offset are stored as two separate entries under keys derived from the caller's
    // key, so "home" becomes "home_index" and "home_offset". Rows given the same key share one
    // saved position.
    val indexKey = "${teaserKey}_index"
    val offsetKey = "${teaserKey}_offset"

    // Missing entries fall back to 0, so a row with nothing saved starts at its first item with no
    // offset.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = savedStateHandle[indexKey] ?: 0,
        initialFirstVisibleItemScrollOffset = savedStateHandle[offsetKey] ?: 0
    )

    // Keep the scroll position in the saved state so it can be restored later
    LaunchedEffect(lazyListState) {
        // Both effects are keyed on lazyListState, so they restart only if a new state object is
        // created, and they stop when the row leaves composition. distinctUntilChanged skips
        // writes when the value has not moved.
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collectLatest { index ->
                savedStateHandle[indexKey] = index
            }
    }
    // The offset is tracked apart from the index because it changes while the same item stays
    // first. Both values are needed to restore the exact position.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collectLatest { offset ->
                savedStateHandle[offsetKey] = offset
            }
    }

    // Items are spaced 16 dp apart, and the alignment only has an effect when all tiles together
    // are narrower than the row. The padding is 16 dp at the start, top and end, and 8 dp at the
    // bottom.
    LazyRow(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        state = lazyListState,
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, horizontalAlignment)
    ) {
        // No item key is given, so tiles are identified by their position in the list.
        items(shortcutSliderModel.shortcuts) { model ->
            ShortcutTile(model = model, onClick = onShortcutItemClickListener)
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageFromUrl(
    modifier: Modifier,
    imageUrl: String,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
) {
    // remember keeps one placeholder per call site across recompositions, and the same drawable
    // serves for both loading and failure.
    val loadingPlaceholder = remember { placeholder(DrawableResources.ImagePlaceholder) }
    GlideImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        loading = loadingPlaceholder,
        failure = loadingPlaceholder
    )
}

@Composable
private fun ShortcutTile(
    modifier: Modifier = Modifier,
    model: ShortcutItemModel,
    onClick: (ShortcutItemModel) -> Unit,
    width: Dp = 124.dp,
    height: Dp = 139.dp
) {
    // The caller's modifier is applied first, then click handling and the fixed size, so the whole
    // 124 by 139 dp surface is tappable.
    Surface(
        modifier = modifier
            .then(
                Modifier
                    .clickable { onClick(model) }
                    .width(width)
                    .height(height)),
        shape = RoundedCornerShape(10.dp),
        color = colorResource(ColorResources.ArcticGray),
        elevation = 4.dp,
    ) {
        Column {
            // With two columns, the 124 dp tile minus 16 dp of side padding leaves 108 dp. Taking
            // away the 12 dp gap gives two 48 dp cells, and a 4:3 image in a 48 dp cell is 36 dp
            // tall. Two rows plus the 8 dp gap come to 80 dp, the height of the box, so four
            // images fit fully.
            val columnCount = if (model.imageUrls.size > 1) 2 else 1
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .height(80.dp)
                    .fillMaxWidth()
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier.align(Alignment.CenterStart),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(model.imageUrls) { imageUrl ->
                        ImageFromUrl(
                            Modifier.aspectRatio(4f / 3f),
                            imageUrl
                        )
                    }
                }
            }

            // The text takes 8 dp padding on every side within a fixed 34 dp height. Titles longer
            // than two lines are cut at maxLines.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                text = model.title,
                color = colorResource(ColorResources.YouTubeRed),
                style = CaptionTextStyles.regular,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
    }
}
