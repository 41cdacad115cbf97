/*
 * Shows the fade-out popup by collecting the view model's state: a loading spinner while loading,
 * the content with both callbacks when ready, and an empty box otherwise.
 */
package app.fadeout.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.LoadingSpinner
import ui.popup.PopupState
import fadeout.FadeOutViewModel

@Composable
fun FadeOutScreen(
    viewModel: FadeOutViewModel = viewModel(),
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // Each new emitted state recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // Binding the delegated value to a local lets the smart cast to Content apply.
        when (val state = uiState) {
            is PopupState.Loading -> LoadingSpinner()
            is PopupState.Content -> fadeOutScreenContent(state, onCloseClick, onButtonClick)
            else -> {}
        }
    }
}
