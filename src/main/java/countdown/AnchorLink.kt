/*
 * Shows a horizontal, scrollable row of pill-shaped anchor links, with one of them highlighted as
 * active. anchorLinks owns the shared activePosition state and the list scroll state. Each
 * anchorLink reads that position to pick its colors, and on click it writes the position before
 * forwarding the click. The highlight and the scroll also follow activeAnchorId: the entry whose
 * anchorId matches it becomes active, and the row animates to it.
 */
package countdown

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.content.type.ContentType
import app.resources.ResourceIds
import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorLinkModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import ui.theme.BodyTextStyles

/**
 * Draws one anchor as selected when activePosition equals its index. For example, with index 2 and
 * activePosition 2 it gets the selected background and text colors; any other value gives the
 * unselected pair.
 */
@Composable
fun anchorLink(anchorLinkModel: AnchorLinkModel, onClick: Function3<ContentType?, ProductOverviewModel?, Int?, Unit>, index: Int, activePosition: MutableIntState) {
    val isActive = activePosition.intValue == index
    val selectedBackgroundColor = if (isActive) {
        colorResource(ResourceIds.ColorResources.selectedBackground)
    } else {
        colorResource(ResourceIds.ColorResources.unselectedBackground)
    }
    val anchorTextColor = if (isActive) {
        colorResource(ResourceIds.ColorResources.selectedText)
    } else {
        colorResource(ResourceIds.ColorResources.unselectedText)
    }
    Surface(
        modifier = Modifier
            .clickable {
                // Writing the shared position first recolors this item and the previously active
                // one on recomposition. onClick then receives ANCHOR_LINK, the model in the
                // ProductOverviewModel slot, and the index.
                activePosition.intValue = index
                onClick(ContentType.ANCHOR_LINK, anchorLinkModel, index)
            }
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(999.dp),
        color = selectedBackgroundColor
    ) {
        Text(
            text = anchorLinkModel.title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            color = anchorTextColor,
            style = BodyTextStyles.boldSmall
        )
    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun anchorLinks(anchorLinks: List<AnchorLinkModel>, onClick: Function3<ContentType?, ProductOverviewModel?, Int?, Unit>, activeAnchorId: State<String>) {
    val listState = rememberLazyListState()
    val activePosition = remember { mutableIntStateOf(0) }
    // position of the anchor link whose id matches the active anchor, -1 if none does
    val activeIndex = anchorLinks.indexOfFirst { it.anchorId == activeAnchorId.value }
    // indexOfFirst gives -1 when no anchorId matches, so the earlier position (initially 0) stays
    // highlighted and no scroll starts.
    if (activeIndex >= 0 && activeIndex <= anchorLinks.size) {
        // Clicks write this same state, so a highlight chosen by click holds only until this line
        // runs again with a matching id.
        activePosition.intValue = activeIndex
        // Keyed on the remembered list state and activeIndex, so the scroll runs each time this
        // effect enters composition and whenever activeIndex changes while it stays in.
        LaunchedEffect(listState, activeIndex) {
            listState.animateScrollToItem(activeIndex)
        }
    }
    LazyRow(
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        // Every item shares one activePosition instance, so a single click moves the highlight off
        // the old item.
        itemsIndexed(anchorLinks) { index, anchorLinkModel ->
            anchorLink(anchorLinkModel, onClick, index, activePosition)
        }
    }
}
