/*
 * Draws a full-width, clickable sponsored banner on a flat, lightly raised surface. The banner
 * image is loaded from a URL with Glide, and the ad tag is drawn over the image's bottom-left
 * corner.
 */
package countdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.adtag.showAdTag
import app.resources.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.mobile.model.local.product.AdTagModel

@Composable
fun sponsoredBanner(
    bannerUrl: String,
    adTagModel: AdTagModel,
    onClick: () -> Unit = { }
) {
    Surface(
        modifier =
        Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        shape = RoundedCornerShape(0.dp),
        color = colorResource(id = R.color.banner_background),
        elevation = 1.dp
    )
    {
        Box(contentAlignment = Alignment.TopStart) {
            bannerImage(bannerUrl)
            // This inner box is aligned to the outer box's bottom start, so the tag sits over the
            // image's lower-left corner rather than beside it.
            Box(modifier = Modifier.align(Alignment.BottomStart), contentAlignment = Alignment.TopStart) {
                showAdTag(adTagModel = adTagModel)
            }
        }
    }
}

// The same placeholder is shown while loading and when loading fails.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun bannerImage(url: String, contentDescription: String = "") {
    // remember keeps one placeholder object across recompositions instead of building a new one on
    // each pass.
    val placeholderImage = remember {
        placeholder(R.drawable.banner_placeholder)
    }
    // With ContentScale.Fit and full width, the image scales to the banner width and keeps its
    // aspect ratio.
    GlideImage(url, contentDescription,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
        contentScale = ContentScale.Fit,
        loading = placeholderImage, failure = placeholderImage)
}
