/*
 * Draws the "deal of the day" start-page card, picking a stacked layout or a side-by-side one from
 * the width the card is given. DealOfTheDayStartItem measures that width and hands the same model
 * and callbacks to SmallDisplayDevice or LargeDisplayDevice. Both layouts build the card from the
 * same private pieces: the delivery badge, the animated sold-out strip, the product image, the
 * product details and the optional landing-page button. Card and badge taps report the whole model
 * through onClick, while the button reports only its URL through onLinkClick.
 */
package ui.dealoftheday

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.ColorResources
import app.resources.DrawableRes
import app.resources.ResourceIdsSecond
import app.translation.TranslationFormatter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.eci.service.viewstatemodel.start.StartDealOfTheDayModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.RatingModel
import pricelabel.PriceLabel
import product.compose.ProductRating
import product.compose.ProductTitle
import app.search4.percentOf
import ui.dealoftheday.BadgeDeliveryModel
import ui.dealoftheday.DeliveryModelMapper
import ui.theme.ButtonTextStyles
import ui.theme.CaptionTextStyles
import java.util.Locale

/**
 * Fades in while expanding over 300 ms. The anticipate-overshoot easing first dips below zero and
 * then runs past one before settling, so the strip briefly pulls back and then overshoots its full
 * height.
 */
private val soldOutEnterTransition: EnterTransition =
  fadeIn(animationSpec = tween(300)) + expandVertically(
    animationSpec = tween(
      300,
      easing = Easing { fraction -> AnticipateOvershootInterpolator().getInterpolation(fraction) }
    )
  )

/**
 * Fades out while shrinking over 300 ms, with no overshoot, so the strip collapses smoothly.
 */
private val soldOutExitTransition: ExitTransition =
  fadeOut(animationSpec = tween(300)) + shrinkVertically(
    animationSpec = tween(300, easing = LinearOutSlowInEasing)
  )

private val previewModel = StartDealOfTheDayModel(
  title = "Preview Title",
  productId = 1234567,
  imageUrl = "https://images.example/logo.png",
  priceModel = PriceModel(),
  ratingModel = RatingModel(),
  soldOut = false,
  landingPageButtonText = "Show all Deal of the Day offers",
  landingPageButtonUrl = "URL",
)

/** Below this width (dp) the card stacks image and details; from it on they sit side by side. */
private const val WIDTH_PROPORTION = 600

/**
 * Entry point for the card; the caller owns the model, and both callbacks default to no-ops.
 */
@Composable
fun DealOfTheDayStartItem(
  startDealOfTheDayModel: StartDealOfTheDayModel,
  translationUtils: TranslationFormatter,
  onClick: (item: StartDealOfTheDayModel) -> Unit = {},
  onLinkClick: (url: String) -> Unit = {},
) {
  // BoxWithConstraints exposes maxWidth, which drives the layout choice; the 32 dp top padding
  // does not reduce the width it reports.
  BoxWithConstraints(modifier = Modifier.padding(top = 32.dp)) {
    Surface(
      modifier = Modifier
        .padding(start = 4.dp, end = 4.dp, bottom = 6.dp)
        .fillMaxWidth()
        .clickable {
          // A tap anywhere on the card reports the whole model, not just its id.
          onClick(startDealOfTheDayModel)
        },
      shape = RoundedCornerShape(10.dp),
      color = colorResource(id = ColorResources.surface),
      elevation = 3.dp
    ) {
      // The check is strict: at 360 dp the stacked layout is used, and at exactly 600 dp the
      // side-by-side one is used.
      if (this.maxWidth < WIDTH_PROPORTION.dp) {
        SmallDisplayDevice(
          startDealOfTheDayModel,
          translationUtils,
          onClick,
          onLinkClick
        )
      } else {
        // The width is passed as a raw Float of dp so the large layout can size its badge column
        // from it.
        LargeDisplayDevice(
          startDealOfTheDayModel,
          translationUtils,
          this.maxWidth.value,
          onClick,
          onLinkClick
        )
      }
    }
  }
}

/**
 * Stacks the badge, sold-out strip, centred image, details and button from top to bottom.
 */
@Composable
private fun SmallDisplayDevice(
  startDealOfTheDayModel: StartDealOfTheDayModel,
  translationFormatter: TranslationFormatter,
  onClick: (item: StartDealOfTheDayModel) -> Unit,
  onLinkClick: (url: String) -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.Top
  ) {
    /** Delivery model indicator */
    DeliveryModelMapper.badge(
      deliveryModel = BadgeDeliveryModel.OFFER,
      isSoldOut = startDealOfTheDayModel.soldOut,
      translationFormatter = translationFormatter,
      onClick = {
        onClick.invoke(startDealOfTheDayModel)
      },
    )

    /** Content container */
    Surface(
      shape = RoundedCornerShape(10.dp),
      color = colorResource(id = ColorResources.background)
    ) {
      Column(verticalArrangement = Arrangement.Top) {
        // With no keys, remember fetches the translation only once while this composable stays in
        // the composition. A different formatter passed in later does not refresh the string.
        val soldOutString = remember {
          translationFormatter.getTranslatedString(ResourceIdsSecond.soldOutText)
        }

        // Always composed; SoldOutIndicator hides itself with an animation when soldOut is false,
        // so it takes no space then.
        SoldOutIndicator(Modifier, startDealOfTheDayModel.soldOut, soldOutString)

        ProductImage(
          Modifier
            .height(98.dp)
            .width(128.dp)
            .padding(8.dp)
            .align(Alignment.CenterHorizontally),
          startDealOfTheDayModel.imageUrl,
          startDealOfTheDayModel.soldOut
        )

        // false limits the title to two lines in this narrow layout.
        ProductDetails(
          Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
          startDealOfTheDayModel,
          false
        )

        LandingPageButton(Modifier.fillMaxWidth(), startDealOfTheDayModel, onLinkClick)
      }
    }
  }
}

/**
 * Places the badge column, image and details in one row, with the sold-out strip above it and the
 * button below it.
 */
@Composable
private fun LargeDisplayDevice(
  startDealOfTheDayModel: StartDealOfTheDayModel,
  translationFormatter: TranslationFormatter,
  maxWidth: Float,
  onClick: (item: StartDealOfTheDayModel) -> Unit,
  onLinkClick: (url: String) -> Unit,
) {
  Column(
    modifier = Modifier
      .background(colorResource(id = ColorResources.background)),
    verticalArrangement = Arrangement.Top
  ) {

    val soldOutString = remember {
      translationFormatter.getTranslatedString(ResourceIdsSecond.soldOutText)
    }

    SoldOutIndicator(Modifier, startDealOfTheDayModel.soldOut, soldOutString)

    // IntrinsicSize.Min makes the row as tall as its tallest child needs, at least 120 dp. That
    // lets the badge box's fillMaxHeight stretch to the full row height.
    Row(
      modifier = Modifier
        .height(IntrinsicSize.Min)
        .defaultMinSize(minHeight = 120.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Despite its name, this value sets the badge box's width. It is derived from maxWidth
      // through percentOf with 38f and recomputed only when maxWidth changes.
      val imageHeight = remember(maxWidth) { (maxWidth percentOf 38f).dp }

      Box(
        modifier = Modifier
          .width(imageHeight)
          .fillMaxHeight()
          .background(colorResource(ColorResources.surface)),
        contentAlignment = Alignment.Center
      ) {
        /** Delivery model indicator */
        DeliveryModelMapper.badge(
          deliveryModel = BadgeDeliveryModel.OFFER,
          isSoldOut = startDealOfTheDayModel.soldOut,
          translationFormatter = translationFormatter,
          onClick = {
            onClick.invoke(startDealOfTheDayModel)
          },
        )
      }

      // The image gets a fixed 128×98 dp box with 8 dp inner padding, so it does not grow with the
      // screen.
      ProductImage(
        soldOutIndicatorModifier = Modifier
          .height(98.dp)
          .width(128.dp)
          .padding(8.dp),
        imageUrl = startDealOfTheDayModel.imageUrl,
        soldOut = startDealOfTheDayModel.soldOut,
      )

      // fillMaxWidth takes whatever width is left in the row after the badge box and the image.
      // true allows a three-line title.
      ProductDetails(
        modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = 16.dp),
        startDealOfTheDayModel = startDealOfTheDayModel,
        true
      )
    }

    // Placed outside the row, so the button spans the full card width below the row.
    LandingPageButton(Modifier.fillMaxWidth(), startDealOfTheDayModel, onLinkClick)
  }
}

/**
 * Loads the image with Glide, scales it to fit without cropping, and shows half-transparent when
 * the product is sold out.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ProductImage(
  soldOutIndicatorModifier: Modifier,
  imageUrl: String,
  soldOut: Boolean,
  contentDescription: String = ""
) {
  // Remembered so the same placeholder object is reused across recompositions; it serves both
  // while loading and on failure.
  val failureAndPlaceholderImage = remember {
    placeholder(DrawableRes.placeholder)
  }
  GlideImage(
    modifier =
    soldOutIndicatorModifier
      .then(
        if (soldOut) {
          // Sold-out products are dimmed to half opacity on top of the caller's size modifiers.
          Modifier.alpha(0.5f)
        } else {
          // The empty Modifier leaves the caller's chain unchanged.
          Modifier
        }
      ),
    failure = failureAndPlaceholderImage,
    loading = failureAndPlaceholderImage,
    model = imageUrl,
    contentDescription = contentDescription,
    contentScale = ContentScale.Fit,
  )
}

/**
 * Shows rating and title in a left column and the price label on the right.
 */
@Composable
private fun ProductDetails(
  modifier: Modifier,
  startDealOfTheDayModel: StartDealOfTheDayModel,
  largeTitle: Boolean,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) makes Row measure the price label first at its own width. The text column then
    // gets the rest, so a long title wraps instead of pushing the price away.
    Column(
      modifier = Modifier
        .padding(
          start = 16.dp,
          top = 8.dp,
          end = 16.dp,
        )
        .weight(1f),
      verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
      ProductRating(
        Modifier,
        productRatingModel = startDealOfTheDayModel.ratingModel
      )
      ProductTitle(
        Modifier,
        startDealOfTheDayModel.title,
        if (largeTitle) 3 else 2
      )
    }

    PriceLabel(
      Modifier.padding(
        top = 8.dp,
        end = 16.dp
      ),
      priceModel = startDealOfTheDayModel.priceModel
    )
  }
}

/**
 * Renders a full-width call-to-action strip that passes its URL to onLinkClick.
 */
@Composable
private fun LandingPageButton(
  modifier: Modifier,
  startDealOfTheDayModel: StartDealOfTheDayModel,
  onLinkClick: (url: String) -> Unit = {},
) {
  // Both text and URL must be non-empty. Otherwise nothing is emitted and the card takes no space
  // for a button.
  if (startDealOfTheDayModel.landingPageButtonText.isNotEmpty() &&
    startDealOfTheDayModel.landingPageButtonUrl.isNotEmpty()
  ) {
    Row(
      horizontalArrangement = Arrangement.Center,
      modifier = modifier.then(
        Modifier
          .defaultMinSize(minHeight = 40.dp)
          .background(colorResource(id = ColorResources.primary))
          .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
          .clickable {
            onLinkClick(startDealOfTheDayModel.landingPageButtonUrl)
          }
      )
    ) {
      val textColor = colorResource(id = ColorResources.onPrimary)
      Text(
        text = startDealOfTheDayModel.landingPageButtonText.uppercase(Locale.ROOT),
        modifier = Modifier.padding(end = 8.dp),
        color = textColor,
        maxLines = 1,
        style = CaptionTextStyles.regular,
      )

      // Decorative arrow with no content description, tinted to match the text.
      Icon(
        painter = painterResource(id = DrawableRes.arrow),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = textColor,
      )
    }
  }
}

/**
 * Public, so other cards can reuse the animated sold-out strip. Visibility changes run the enter
 * and exit transitions above.
 */
@Composable
fun SoldOutIndicator(
  modifier: Modifier,
  soldOut: Boolean,
  text: String
) {
  AnimatedVisibility(
    visible = soldOut,
    enter = soldOutEnterTransition,
    exit = soldOutExitTransition
  ) {
    // Resources are read inside the animated content, so they are looked up only while the strip
    // is shown or animating.
    val soldOutIconPainterResource = painterResource(id = DrawableRes.soldOutIcon)
    val soldOutIndicatorBackgroundColor =
      colorResource(id = ColorResources.soldOutBackground)
    val soldOutIndicatorContentColor =
      colorResource(id = ColorResources.soldOutContent)
    val soldOutIndicatorBorderColor =
      colorResource(id = ColorResources.soldOutBorder)

    Column(
      modifier = modifier
        .then(Modifier.background(soldOutIndicatorBackgroundColor)),
      verticalArrangement = Arrangement.Top
    ) {
      Row(
        modifier = Modifier.padding(
          start = 16.dp,
          top = 8.dp,
          end = 16.dp,
          bottom = 8.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        Icon(
          painter = soldOutIconPainterResource,
          contentDescription = null,
          modifier = Modifier
            .height(24.dp)
            .width(24.dp),
          tint = soldOutIndicatorContentColor
        )

        // weight(1f) gives the text all the width left after the icon and the 8 dp gap, so long
        // translations wrap there.
        Text(
          text = text,
          modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically),
          color = soldOutIndicatorContentColor,
          style = ButtonTextStyles.secondaryRegular
        )
      }

      // A 1 dp line in the border colour closes off the bottom of the strip.
      Divider(
        color = soldOutIndicatorBorderColor,
        thickness = 1.dp
      )
    }
  }
}
