/*
 * Renders a full-width header card for a campaign: a colored box with an optional Glide-loaded
 * image and a white title centered over it. When an address is given, the image loads through
 * Glide, tinted with the box color. A request listener inspects each ready drawable and keeps the
 * first one whose left column has a non-white pixel. That drawable is then drawn as a cropped,
 * blurred copy behind the image, and the image gains a shadow. The background color is chosen once
 * per address and passed down, so the box and the tint match.
 */
package ui.campaign.overview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.device.toBitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import ui.theme.SubheadTextStyles

@Composable
public fun CampaignOverviewHeaderLarge(
  imageUrl: String,
  title: String,
) {
  // This is recomputed only when the address changes. A non-empty address picks the first color
  // string and an empty one picks the second. The same value serves as the box background and as
  // the image tint.
  val color = remember(imageUrl) {
    ComposeColor(
      Color.parseColor(
        if (imageUrl.isNotEmpty()) {
          "#54000000"
        } else {
          "#2D3A43"
        }
      )
    )
  }
  Surface(
    shape = RoundedCornerShape(0.0.dp),
    elevation = 2.0.dp,
    modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(bottom = 8.0.dp)
  ) {
    Box(
      contentAlignment = Alignment.Center,
      modifier = Modifier
          .background(color)
          .fillMaxWidth()
          .wrapContentHeight()
    ) {
      // The title comes after the image in the Box, so it draws on top of it.
      CampaignImage(imageUrl, color)
      CampaignTitle(title)
    }
  }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CampaignImage(imageUrl: String, color: ComposeColor) {
  // With an empty address nothing is loaded, so only the colored box shows behind the title.
  if (imageUrl.isNotEmpty()) {
    // SrcIn paints the tint color wherever the source has alpha, so the image shows as a
    // silhouette in the box color.
    val tint = remember(color) {
      ColorFilter.tint(
        color,
        BlendMode.SrcIn
      )
    }
    // Because this is keyed by the address, a new address starts with no background and waits for
    // its own load.
    val drawableState = remember(imageUrl) { mutableStateOf<Drawable?>(null) }
    // The blurred copy is emitted before GlideImage into the parent Box, so it sits underneath the
    // foreground image.
    drawableState.value?.let { drawable ->
      BlurredBackgroundImage(drawable = drawable, colorFilter = tint)
    }
    // drawableState is remembered per address, so this listener keeps the same identity across
    // recompositions with the same address.
    val listener = remember(drawableState) {
      { glideRequest: RequestBuilder<Drawable> ->
        glideRequest.addListener(object : RequestListener<Drawable> {
          override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
          ): Boolean {
            // Only the first loaded image with a non-white left edge becomes the blurred background
            if (drawableState.value == null && hasOpaqueLeftEdge(resource)) {
              // Writing this state triggers recomposition, which adds the blurred background and
              // switches the shadow to 3 dp.
              drawableState.value = resource
            }
            // Returning false lets Glide still hand the resource to its target, so the foreground
            // image displays as usual.
            return false
          }
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
          ): Boolean {
            // Returning false leaves failure handling to Glide, and no background is ever set.
            return false
          }
        })
      }
    }
    GlideImage(
      model = imageUrl,
      contentDescription = "",
      modifier = Modifier
          .shadow(
            if (drawableState.value == null) {
              0.0.dp
            } else {
              3.0.dp
            }
          )
          .height(128.0.dp),
      contentScale = ContentScale.Fit,
      colorFilter = tint,
      requestBuilderTransform = listener
    )
  }
}

@Composable
private fun CampaignTitle(title: String) {
  Text(
    text = title,
    style = SubheadTextStyles.secondaryRegular,
    color = ComposeColor.White,
    modifier = Modifier
        .padding(24.0.dp)
  )
}

@Composable
private fun BlurredBackgroundImage(
  drawable: Drawable,
  colorFilter: ColorFilter,
) {
  // Crop fills the 128 dp full-width slot, unlike the foreground's Fit. The Rectangle edge
  // treatment keeps the blur within those bounds.
  Image(
    painter = rememberDrawablePainter(drawable = drawable),
    contentDescription = "",
    contentScale = ContentScale.Crop,
    colorFilter = colorFilter,
    modifier = Modifier
        .fillMaxWidth()
        .height(128.0.dp)
        .blur(6.0.dp, 6.0.dp, BlurredEdgeTreatment.Rectangle)
  )
}

// True when any pixel of the first column is not white; always false below API 31
private fun hasOpaqueLeftEdge(drawable: Drawable): Boolean {
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
    return false
  }
  val bitmap = drawable.toBitmap()
  // Only column x = 0 is scanned, top to bottom, stopping at the first match. A bitmap of height 0
  // skips the loop and returns false. The comparison is on full ARGB, so a fully transparent pixel
  // (0x00000000) differs from Color.WHITE (0xFFFFFFFF) and counts as non-white.
  for (y in 0 until bitmap.height) {
    if (bitmap.getPixel(0, y) != Color.WHITE) {
      return true
    }
  }
  return false
}
