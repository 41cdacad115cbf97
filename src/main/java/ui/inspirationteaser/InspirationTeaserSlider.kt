/*
 * Renders a titled, horizontally scrolling row of teaser cards, each with a cropped 4:3 remote
 * image, a one-line title and a two-line subtitle, plus an optional strip of product thumbnails
 * anchored to the bottom of the image. InspirationTeaserSlider measures the available width,
 * derives each card's width from a percentage dimension resource, and hands the list to
 * InspirationTeaserRow. InspirationTeaserRow mirrors the LazyRow scroll position into the
 * SavedStateHandle of a Koin-provided view model, under keys built from teaserKey. Taps on a card
 * or a thumbnail reach the same onClick callback, tagged TEASER or THUMB, with the title and
 * target URL.
 */
package ui.inspirationteaser

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import app.device.getTypedValue
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableRes
import app.ui.helpers.StringUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.start.InspirationProductModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserClickSource
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserModel
import com.velvevex.eci.service.viewstatemodel.start.InspirationTeaserSliderModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import ui.theme.ButtonTextStyles
import ui.theme.HeadlineTextStyles
import ui.voucher.StateHandleViewModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ImageFromUrl(modifier: Modifier, url: String, contentDescription: String = "") {
    // The placeholder is remembered so recompositions reuse one instance, and it serves as both
    // the loading and the failure image.
    val placeholder = remember {
        placeholder(DrawableRes.imagePlaceholder)
    }
    // Crop fills the bounds set by the caller's modifier, so the remote image is cut to whatever
    // aspect ratio that modifier imposes.
    GlideImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        loading = placeholder,
        failure = placeholder,
    )
}

@Composable
private fun InspirationTeaser(
    modifier: Modifier,
    inspirationTeaserModel: InspirationTeaserModel,
    showProducts: Boolean,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit,
) {
    // The whole card reports TEASER. A tap on a thumbnail inside it is taken by the thumbnail's
    // own clickable and reports THUMB instead.
    Surface(
        modifier = modifier.clickable {
            onClick(
                InspirationTeaserClickSource.TEASER,
                inspirationTeaserModel.title,
                inspirationTeaserModel.targetUrl
            )
        },
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = ColorRes.teaserBackground),
        elevation = 4.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            InspirationTeaserImageArea(inspirationTeaserModel, showProducts, onClick)
            InspirationTeaserTitle(title = inspirationTeaserModel.title)
            InspirationTeaserSubtitle(subtitle = inspirationTeaserModel.subtitle)
        }
    }
}

@Composable
private fun InspirationTeaserImageArea(
    inspirationTeaserModel: InspirationTeaserModel,
    showProducts: Boolean,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit
) {
    // BoxWithConstraints supplies the card's real maxWidth, from which both the image's bottom
    // padding and the thumbnail widths are computed. The image and the product row are stacked in
    // this one box.
    BoxWithConstraints {
        InspirationTeaserMainImage(
            inspirationTeaserModel = inspirationTeaserModel,
            showProducts = showProducts,
            maxWidth = maxWidth
        )
        if (showProducts) {
            InspirationTeaserProducts(
                inspirationTeaserModel = inspirationTeaserModel,
                maxWidth = maxWidth,
                onClick = onClick
            )
        }
    }
}

@Composable
fun InspirationTeaserMainImage(
    inspirationTeaserModel: InspirationTeaserModel,
    showProducts: Boolean,
    maxWidth: Dp
) {
    // With products, the bottom padding is 20% of the image height, and the height is width
    // divided by 4/3. For example, a 300dp width gives a 225dp image and 45dp of padding. The
    // product row, aligned to the box bottom, fills that band and covers the image by any height
    // beyond it.
    val padding = if (showProducts) {
        remember(maxWidth) {
            val height = maxWidth / (4f / 3f)
            height.percentOf(20f)
        }
    } else {
        0.dp
    }
    Box(
        modifier = Modifier
            .padding(bottom = padding)
            .offset(y = (-1).dp),
        contentAlignment = Alignment.Center
    ) {
        ImageFromUrl(
            modifier = Modifier
                .aspectRatio(4f / 3f)
                .fillMaxWidth(),
            url = inspirationTeaserModel.imageUrl
        )
    }
}

@Composable
private fun BoxScope.InspirationTeaserProducts(
    inspirationTeaserModel: InspirationTeaserModel,
    maxWidth: Dp,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit
) {
    // The 4dp start and end insets here match the 8dp that insetsPx subtracts below.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 4.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reserve room for at least three products
        val sizePx = if (inspirationTeaserModel.inspirationProducts.size <= 2) 3 else inspirationTeaserModel.inspirationProducts.size
        // Each column gets (maxWidth - 8dp) / sizePx. With 300dp and two products, sizePx is 3, so
        // each column is about 97.3dp and a third of the row stays empty on the right, because the
        // arrangement is Start. With five products each column is 58.4dp. An empty list draws no
        // columns.
        val widthPerProductPx = remember(maxWidth, sizePx) {
            val insetsPx = 4.dp * 2
            (maxWidth - insetsPx) / sizePx
        }
        inspirationTeaserModel.inspirationProducts.forEach { inspirationProductModel ->
            Column(
                modifier = Modifier.width(widthPerProductPx),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                InspirationTeaserProduct(inspirationProductModel, onClick)
            }
        }
    }
}

@Composable
private fun InspirationTeaserProduct(
    inspirationProductModel: InspirationProductModel,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit
) {
    // The 4dp border is drawn inside the surface, and the image's own 4dp padding keeps the
    // picture clear of that border.
    Surface(
        modifier = Modifier
            .padding(start = 4.dp, end = 4.dp)
            .clickable {
                onClick(
                    InspirationTeaserClickSource.THUMB,
                    inspirationProductModel.title,
                    inspirationProductModel.targetUrl
                )
            },
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = ColorRes.teaserBackground),
        border = BorderStroke(4.dp, color = colorResource(id = ColorRes.productBorder)),
        elevation = 5.dp
    ) {
        ImageFromUrl(
            modifier = Modifier
                .padding(all = 4.dp)
                .aspectRatio(4f / 3f),
            url = inspirationProductModel.imageUrl
        )
    }
}

@Composable
private fun InspirationTeaserRow(
    savedStateHandle: SavedStateHandle,
    inspirationTeaserSliderModel: InspirationTeaserSliderModel,
    teaserKey: String,
    itemWidth: Dp,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit
) {
    // The flag is decided for the whole slider. If any teaser has products, every card gets the
    // extra bottom padding and a product row, even cards whose own list is empty. It is recomputed
    // only when the slider model changes by equality.
    val showProducts = remember(inspirationTeaserSliderModel) {
        inspirationTeaserSliderModel.inspirationTeasers.any { model -> model.inspirationProducts.isNotEmpty() }
    }
    // Keys under which the scroll position is kept in the SavedStateHandle
    val firstVisibleItemIndex = teaserKey + "_index"
    val firstVisibleItemScrollOffset = teaserKey + "_offset"

    // Missing keys default to 0, so a first visit starts at the first item with no offset. Stored
    // values are read only when the list state is created.
    val lazyListState = rememberLazyListState(
        savedStateHandle[firstVisibleItemIndex] ?: 0,
        savedStateHandle[firstVisibleItemScrollOffset] ?: 0
    )
    // The index and the offset are written by separate effects, each keyed to this state object
    // and cancelled when the row leaves composition. distinctUntilChanged skips writes of
    // unchanged values while scrolling.
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collectLatest {
                savedStateHandle[firstVisibleItemIndex] = it
            }
    }
    LaunchedEffect(lazyListState) {
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collectLatest {
                savedStateHandle[firstVisibleItemScrollOffset] = it
            }
    }
    // Each card is separated from the next by 16dp, and the first and last cards are inset by the
    // same 16dp.
    LazyRow(
        modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Items are indexed into the list by position. Every item has the same null content type,
        // so any composed card can be reused for any other.
        items(count = inspirationTeaserSliderModel.inspirationTeasers.size, contentType = { null }) { index ->
            InspirationTeaser(
                modifier = Modifier.width(itemWidth),
                inspirationTeaserModel = inspirationTeaserSliderModel.inspirationTeasers[index],
                showProducts = showProducts,
                onClick = onClick,
            )
        }
    }
}

/**
 * Divides first, then scales, with no clamping. For example, 300dp.percentOf(20f) is 60dp, and a
 * percentage above 100 yields more than the receiver.
 */
fun Dp.percentOf(percentage: Float): Dp {
    return (this / 100f) * percentage
}

@Composable
fun InspirationTeaserSlider(
    viewModel: StateHandleViewModel = koinViewModel(),
    teaserKey: String,
    inspirationTeaserSliderModel: InspirationTeaserSliderModel,
    onClick: (InspirationTeaserClickSource, String, String) -> Unit
) {
    // itemWidth is remembered per context only. It keeps the width computed from the maxWidth seen
    // when that context was first used, even if the constraints later change. For example, 400dp
    // at a resource value of 80 gives 320dp cards.
    BoxWithConstraints {
        val context = LocalContext.current
        val itemWidth = remember(context) {
            val visibleItemsCountPortraitRatio = context.getTypedValue(DimenRes.teaserWidthPercent).float
            maxWidth.percentOf(visibleItemsCountPortraitRatio)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The headline is skipped entirely when the title fails StringUtils.isNotNullOrEmpty,
            // so the row then starts directly at the top.
            if (StringUtils.isNotNullOrEmpty(inspirationTeaserSliderModel.title))
                Text(
                    text = inspirationTeaserSliderModel.title,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = colorResource(id = ColorRes.textPrimary),
                    style = HeadlineTextStyles.size24,
                    maxLines = 1
                )
            // The view model's SavedStateHandle is passed down so the row's scroll keys outlive
            // this composable.
            InspirationTeaserRow(
                savedStateHandle = viewModel.savedStateHandle,
                inspirationTeaserSliderModel = inspirationTeaserSliderModel,
                teaserKey = teaserKey,
                itemWidth = itemWidth,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun InspirationTeaserTitle(title: String) {
    // The title is cut to one line, so long titles never change the card height.
    Text(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp),
        text = title,
        color = colorResource(id = ColorRes.textPrimary),
        style = HeadlineTextStyles.size20,
        maxLines = 1
    )
}

@Composable
private fun InspirationTeaserSubtitle(subtitle: String) {
    // The subtitle always gets two trailing newlines and a two-line limit, so it always occupies
    // two lines. For example, "Sale" becomes "Sale\n\n" and shows "Sale" plus a blank line, while
    // a longer text that wraps is cut after two lines.
    Text(
        modifier = Modifier.padding(
            top = 2.dp,
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
        text = remember(subtitle) {
            subtitle.appendNewlines(2)
        },
        color = colorResource(id = ColorRes.textPrimary),
        style = ButtonTextStyles.primaryRegular,
        maxLines = 2
    )
}

private fun String.appendNewlines(lines: Int): String {
    // For example, "ab".appendNewlines(2) is "ab\n\n", and 0 returns the string unchanged. A
    // negative count makes repeat throw IllegalArgumentException.
    return this + "\n".repeat(lines)
}
