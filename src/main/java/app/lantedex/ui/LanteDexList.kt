/*
 * Shows a vertically scrolling list of LanteDex entries on the palette background, spaced 8 dp
 * apart with 8 dp of padding at top and bottom. It builds one LanteDexItem per model and passes
 * every item the same text and callbacks unchanged.
 */
package app.lantedex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.model.local.lantedex.LanteDexModel
import resources.ColorPalette
import app.tracking2.TrackingCallback

@Composable
fun LanteDexList(productRecalls: List<LanteDexModel>,
                      downloadText: String,
                      trackingCallback: TrackingCallback,
                      loadLanteDexDetail: suspend (String) -> Unit,
                      onDownloadPdfClicked: (String) -> Unit,
                      htmlTextClickListener: (String) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.background(
        colorResource(id = ColorPalette.background))) {
        // items receives a count rather than the list, so each row looks up its model by index,
        // and an empty list composes nothing. No keys are given, so rows are identified only by
        // position.
        items(productRecalls.size) { gId ->
            LanteDexItem(lanteDex = productRecalls[gId],
                downloadText = downloadText,
                trackingCallback = trackingCallback,
                loadLanteDexDetail = loadLanteDexDetail,
                onDownloadPdfClicked = onDownloadPdfClicked,
                htmlTextClickListener = htmlTextClickListener)
        }
    }
}
