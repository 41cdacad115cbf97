/*
 * Renders a titled horizontal slider of previously viewed products, driven by a Flow of
 * SliderState that the caller supplies. LastSeenProductsSlider collects the flow, always shows the
 * uppercased title, and then shows either a spinner or the product row depending on the state.
 * LastSeenSlider draws a "show all" header above the scrollable tiles. The row's scroll offset is
 * written to and read from the StateHandleViewModel's saved state, so the position survives
 * recreation as long as the same sliderKey is passed. All user actions are forwarded to the
 * RecallListener.
 */
package app.lastseen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.lastseen2.LastSeenProductModel
import app.lastseen2.SliderState
import app.lantedex.listener.RecallListener
import app.ui.compose.LoadingSpinner
import app.ui.resources.DrawableResources
import app.ui.resources.StringResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import typography.DefaultTypographyStyles
import typography.TypographyStyles
import ui.voucher.StateHandleViewModel

@Composable
fun LastSeenProductsSlider(
    sliderState: Flow<SliderState>,
    clickListener: RecallListener,
    stateHandleViewModel: StateHandleViewModel = koinViewModel(),
    typography: TypographyStyles = DefaultTypographyStyles(),
    sliderKey: String
) {
    // Loading() is the value until the flow first emits, so the spinner shows on the first frame.
    val slider by sliderState.collectAsState(SliderState.Loading())
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is drawn in every state, including Loading and any state that falls to the
        // else branch.
        Text(
            text = slider.title.uppercase(),
            color = colorResource(id = StringResources.titleTextColor),
            style = typography.headline()
        )
        when (slider) {
            is SliderState.Loading -> LoadingSpinner(modifier = Modifier)
            is SliderState.Slider -> {
                // The explicit cast is needed because slider is a delegated property, and Kotlin
                // cannot smart-cast it after the is check.
                val currentModel = slider as SliderState.Slider
                LastSeenSlider(
                    currentModel.products,
                    currentModel.showAllText,
                    clickListener,
                    typography,
                    stateHandleViewModel,
                    sliderKey
                )
            }
            else -> {}
        }
    }
}

/**
 * Draws a "show all" header above a horizontally scrolling row with one tile per product, and
 * keeps that row's scroll offset in saved state.
 */
@Composable
fun LastSeenSlider(
    products: List<LastSeenProductModel>,
    showAllText: String,
    clickListener: RecallListener,
    typography: TypographyStyles,
    stateHandleViewModel: StateHandleViewModel,
    sliderKey: String
) {
    // The scroll position of each slider is kept in the saved state under its own key
    val key = "${sliderKey}_scroll"
    // The initial value is read only when the scroll state is first remembered; with no saved
    // entry the row starts at offset 0.
    val scrollState = rememberScrollState(
        stateHandleViewModel.savedStateHandle.get<Int>(key)
            ?: 0
    )
    // Keyed on scrollState, so the collector starts once per remembered state.
    // distinctUntilChanged drops repeated offsets and each new offset is stored; for example,
    // scrolling to 240 px with sliderKey "recent" saves 240 under "recent_scroll".
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }.distinctUntilChanged().collectLatest {
            stateHandleViewModel.savedStateHandle[key] = it
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .clickable {
                        // The whole header row, text and arrow alike, is the tap target and
                        // reports onRecallDismissed.
                        clickListener.onRecallDismissed()
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(top = 8.dp, end = 2.dp, bottom = 8.dp),
                    text = showAllText,
                    color = colorResource(id = StringResources.showAllColor),
                    textDecoration = TextDecoration.Underline,
                    style = typography.bodyMedium()
                )
                // The arrow is decorative, with no content description, and is tinted the same
                // color as the "show all" text.
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(start = 2.dp),
                    painter = painterResource(id = DrawableResources.showAllArrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = colorResource(id = StringResources.showAllColor)),
                )
            }

            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(start = 16.dp, top = 1.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Tiles are laid out in list order; an empty list leaves the row empty while the
                // header still shows.
                products.forEach {
                    // Each tile receives method references for onRecallConfirmed and onRecallShown
                    // rather than the whole listener.
                    LastSeenProductTile(
                        it,
                        clickListener::onRecallConfirmed,
                        clickListener::onRecallShown,
                        typography
                    )
                }
            }
        }
    )
}
