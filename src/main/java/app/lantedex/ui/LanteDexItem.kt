/*
 * Renders one expandable list entry: a tappable header row with an icon, a title and a rotating
 * arrow, then a thin progress strip and a detail section. A single saveable expand state drives
 * the whole entry. Tapping a collapsed entry sets Loading, runs the suspend detail loader in a
 * composition-bound coroutine, then sets Expanded. Tapping an expanded entry collapses it, and
 * taps during Loading are ignored. The arrow, the spinner and the detail visibility each get a
 * boolean derived from that one state, and tracking fires when opening starts, when loading
 * finishes and on PDF download.
 */
package app.lantedex.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.tracking2.TrackingCallback
import app.ui.helpers.measureLinesHeight
import app.ui.resources.ColorPalette
import app.ui.resources.IconResources
import app.ui.state.ExpandState
import app.ui.state.ExpandStateConverter
import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import kotlinx.coroutines.launch
import ui.theme.ButtonTextStyles

@Composable
public fun LanteDexItem(
    lanteDex: LanteDexModel,
    downloadText: String,
    trackingCallback: TrackingCallback,
    loadLanteDexDetail: suspend (id: String) -> Unit,
    onDownloadPdfClicked: (url: String) -> Unit,
    htmlTextClickListener: (String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The custom saver lets the expand state be saved and restored across recreation rather than
    // being reset; a new entry starts Collapsed.
    var state by rememberSaveable(saver = ExpandStateConverter()) {
        mutableStateOf<ExpandState>(ExpandState.Collapsed)
    }
    Surface(
        elevation = 0.dp,
        color = colorResource(id = ColorPalette.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(id = ColorPalette.surface))
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp)
                    .clickable {
                        when (state) {

                            is ExpandState.Collapsed -> {
                                trackingCallback.onProductDetailOpened(lanteDex.trackingText)
                                // Loading is set before the coroutine starts, so a second tap
                                // during the load falls into the empty Loading branch instead of
                                // starting another load.
                                state = ExpandState.Loading
                                // The scope comes from rememberCoroutineScope, so it is cancelled
                                // when this entry leaves composition; a cancelled load never
                                // reaches the Expanded assignment or the second tracking call.
                                coroutineScope.launch {
                                    loadLanteDexDetail(lanteDex.id)
                                    // Expanded is set only after the loader returns, so the detail
                                    // section appears once its data has been requested and loaded.
                                    state = ExpandState.Expanded
                                    trackingCallback.onProductDetailScreen(lanteDex.trackingText)
                                }
                            }

                            is ExpandState.Expanded -> {
                                state = ExpandState.Collapsed
                            }

                            is ExpandState.Loading -> {}
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(IconResources.warning),
                    tint = colorResource(ColorPalette.primary),
                    contentDescription = null
                )
                Title(
                    appetizer = lanteDex.appetizer,
                    introduction = lanteDex.introduction,
                )
                // Loading counts as collapsed here, so the arrow keeps pointing down until the
                // load completes and only then flips.
                Arrow(collapsed = state !is ExpandState.Expanded)
            }
            LoadingSpinner(showProgress = state is ExpandState.Loading)
            // The detail section is always composed and only its visibility flag changes. The
            // wrapped callback reports the second argument (aad) to tracking and passes the first
            // (tar) to the caller's download handler.
            LanteDexDetail(
                lanteDex = lanteDex,
                downloadText = downloadText,
                onDownloadPdfClicked = { tar, aad ->
                    trackingCallback.onDownloadPdf(aad)
                    onDownloadPdfClicked(tar)
                },
                htmlTextClickListener = htmlTextClickListener,
                visible = state is ExpandState.Expanded,
            )
        }
    }
}

@Composable
public fun RowScope.Title(
    appetizer: String,
    introduction: String,
) {
    val textStyle = ButtonTextStyles.secondaryRegular
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // Minimum height of two lines of text
    val textHeight = remember(density) {
        with(density) {
            textStyle
                .measureLinesHeight(
                    lines = 2,
                    textMeasurer = textMeasurer,
                )
                .toDp()
        }
    }

    // The weight lets the title take all width left after the icon and arrow. The minimum height
    // keeps one-line titles as tall as two-line ones, so rows stay the same height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = textHeight)
            .weight(1f),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = appetizer.ifEmpty { introduction },
            modifier = Modifier.fillMaxWidth(),
            style = textStyle,
            color = colorResource(id = ColorPalette.primary),
        )
    }
}

@Composable
private fun Arrow(collapsed: Boolean) {
    // Targets 0° when collapsed and 180° when expanded, animating between them over 150 ms so the
    // arrow flips rather than jumping.
    val arrowAngle: State<Float> =
        animateFloatAsState(
            targetValue = if (collapsed) 0f else 180f,
            animationSpec = tween(durationMillis = 150),
            label = "",
        )

    Icon(
        painter = painterResource(IconResources.arrow),
        modifier = Modifier
            .rotate(arrowAngle.value)
            .width(24.dp)
            .height(24.dp),
        tint = colorResource(ColorPalette.primary),
        contentDescription = null,
    )
}

@Composable
private fun LoadingSpinner(showProgress: Boolean) {
    // The strip is always 4 dp tall, so showing or hiding the progress bar never shifts the
    // content below it.
    Box(
        modifier = Modifier
            .height(4.dp)
            .fillMaxWidth()
            .background(colorResource(id = ColorPalette.surface)),
    ) {
        if (showProgress) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = colorResource(ColorPalette.primary),
            )
        }
    }
}
