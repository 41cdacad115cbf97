/*
 * Shows a centred "current/total" page counter for a flyer, driven by two LiveData string streams
 * that are observed as Compose state.
 */
package app.flyer.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LiveData
import resources.R
import ui.theme.BodyTextStyles
import app.ui.helpers.isNotNullOrEmpty

@Composable
internal fun SmallFlyerPageNumbers(
    currentPageNumber: LiveData<String>,
    totalFlyerPages: LiveData<String>
) {
    // Both states stay null until their LiveData first emits, and each emission recomposes this
    // function.
    val currentPageNumberState = currentPageNumber.observeAsState()
    val totalFlyerPagesState = totalFlyerPages.observeAsState()

    // Text is drawn only when isNotNullOrEmpty holds for both values; with "3" and "12" the text
    // reads "3/12".
    if (currentPageNumberState.value.isNotNullOrEmpty()
        && totalFlyerPagesState.value.isNotNullOrEmpty()
    ) {
        Text(
            text = "${currentPageNumberState.value}/${totalFlyerPagesState.value}",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.flyerMenuTitleTextColor),
            style = BodyTextStyles.regularLarge
        )
    }
}
