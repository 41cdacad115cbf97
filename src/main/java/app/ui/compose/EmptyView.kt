/*
 * Shows a full-screen placeholder: a fixed image stacked above the caller's caption, both centered
 * on the background color. Only the caption varies; the image, colors and text style come from
 * fixed resources.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velvevex.mobile.cake.R
import ui.theme.ButtonTextStyles

@Composable
fun EmptyView(text: String) {
    // The same background resource is given to the modifier and as the Surface color, so both
    // layers paint one color behind the content.
    Surface(modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(R.color.background)),
        color = colorResource(R.color.background)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services,
            // so only the caption is read. The image spans the full width at a fixed 200dp height
            // and is clipped to the theme's medium shape.
            Image(
                painter = painterResource(id = R.drawable.emptyImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(MaterialTheme.shapes.medium)
            )
            // maxLines = 2 cuts off longer captions after the second line. wrapContentSize lets
            // the text take only its own size, and the column keeps it centered.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = ButtonTextStyles.secondaryRegular
            )
        }
    }
}
