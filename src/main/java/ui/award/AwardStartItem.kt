/*
 * Renders one award as a clickable card, with an image on the left and a title and subtitle
 * stacked on its right. Tapping the card passes the award url and title to onClickAward. The
 * private helpers emit nothing when their string is empty, so a missing image or text leaves no
 * blank slot and the remaining content shifts into its place.
 */
package ui.award

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.start.AwardModel
import resources.R
import ui.theme.ButtonTextStyles
import ui.theme.HeadlineTextStyles

@Composable
fun AwardStartItem(awardModel: AwardModel, onClickAward: (String, String) -> Unit) {
    Card(
        modifier = Modifier
            .padding(start = 4.dp, top = 1.dp, end = 4.dp, bottom = 8.dp)
            .fillMaxWidth(1f)
            .clickable(onClick = { onClickAward(awardModel.url, awardModel.title) }),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = colorResource(
            R.color.award_card_background
        ),
        elevation = 3.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The image is centered vertically even though the row aligns its children to the top.
            AwardImage(Modifier.size(120.dp).align(Alignment.CenterVertically), awardModel.imageUrl)
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Passing true selects the bold headline style for the title. The subtitle gets
                // the regular style.
                AwardText(awardModel.title, true)
                AwardText(awardModel.subtitle, false)
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AwardImage(modifier: Modifier, imageUrl: String, contentDescription: String = "") {
    // With an empty url no image and no 120dp space are emitted.
    if (imageUrl.length > 0) {
        // remember keeps one placeholder across recompositions, and it is shown both while loading
        // and after a failed load.
        val requestBuilder =
            remember { placeholder(R.drawable.award_placeholder) }
        GlideImage (
            imageUrl,
            contentDescription,
            modifier = modifier,
            loading = requestBuilder,
            failure = requestBuilder,
            contentScale = ContentScale.Fit,
        )
    }
}
@Composable
private fun AwardText(text: String, bold: Boolean){
    // Skipping empty text also means spacedBy adds no gap for it, because spacing goes only
    // between emitted children.
    if (text.length > 0) {
        Text(
            text = text,
            color = colorResource(R.color.award_text),
            style = if(bold) HeadlineTextStyles.size20 else ButtonTextStyles.primaryRegular,
        )
    }
}
