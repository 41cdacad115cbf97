/*
 * Renders a product recall list from the view model's state flow and recomposes whenever that flow
 * emits a new LanteDexState. Only the Loaded state passes data onward. Its recalls go to
 * LanteDexList together with a TrackingCallback whose lambdas send download, overview-click and
 * detail-view events back to the same view model. PDF download clicks and HTML link taps are
 * handed up to the caller unchanged.
 */
package app.lantedex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.recall.detail.LanteDexDetailViewModel
import app.tracking2.TrackingCallback
import app.ui.compose.EmptyView
import app.ui.compose.LoadingSpinner
import app.ui.state.LanteDexState

@Composable
fun LanteDexScreen(
    viewModel: LanteDexDetailViewModel = viewModel(),
    downloadText: String,
    onDownloadPdfClicked: (String) -> Unit,
    htmlTextClickListener: (String) -> Unit
) {
    val state = viewModel.state.collectAsState()

    Box {
        when (val currentState = state.readState()) {
            is LanteDexState.Error -> LoadingSpinner()
            is LanteDexState.Loading -> EmptyView(text = "")
            is LanteDexState.Loaded -> {
                LanteDexList(
                    productRecalls = currentState.productRecalls,
                    downloadText = downloadText,
                    trackingCallback = TrackingCallback(
                        onDownloadPdf = { viewModel.trackDownload(it.orEmpty()) },
                        onProductDetailOpened = viewModel::trackOverviewClick,
                        onProductDetailScreen = { viewModel.trackDetailView(it.orEmpty()) }
                    ),
                    loadLanteDexDetail = viewModel::fetchRecall,
                    onDownloadPdfClicked = onDownloadPdfClicked,
                    htmlTextClickListener = htmlTextClickListener
                )
            }
        }
    }
}

private fun State<LanteDexState>.readState() = this.value
