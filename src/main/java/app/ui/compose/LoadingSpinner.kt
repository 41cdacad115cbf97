/*
 * Loops a Lottie spinner loaded from a raw resource, centered on a spinner-background column. By
 * default the column fills all available width and height. A caller's modifier replaces that
 * sizing, but the background and centering are always added on top of it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.velvevex.mobile.cake.R

@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
) {
    // The delegated composition is null until the raw resource has been parsed.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.spinner)
    )

    // With iterations = Int.MAX_VALUE, the animation keeps looping for as long as the spinner
    // stays on screen.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = Int.MAX_VALUE
    )

    Column(
        modifier = modifier.background(color = colorResource(R.color.spinnerBackground)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Passing progress as a lambda defers reading the animated value until the animation
        // draws.
        LottieAnimation(
            composition = composition,
            progress = { progress }
        )
    }
}
