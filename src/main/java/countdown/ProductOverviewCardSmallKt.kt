/*
 * Renders a compact product card from one ProductOverviewBaseModel. Every visible element is read
 * from that model, and user actions are reported through the callback parameters instead of
 * changing it. Top to bottom, an optional full-width ribbon and a deal-of-the-day banner sit above
 * a Card that holds the image and title row, optional signets, a price and cart row, and optional
 * energy labels. The only local state is the shopping-list toggle, which is seeded from
 * product.isOnShoppingList and flipped locally on each tap. Stock, price, rating and ribbon flags
 * decide which sections appear and how the card is shaped.
 */
package countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductOverviewBaseModel
import app.ui.compose.Ribbon
import app.ui.compose.SignetList
import app.ui.helpers.StringUtils
import app.adtag.AddToCartAndStepper
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.mapper.mapToViewStateModel
import pricelabel.PriceLabel
import product.compose.ProductEnergyLabels
import product.compose.ProductRating
import resources.LabelDimensions
import resources.PriceColors
import ui.dealoftheday.CounterPage
import ui.dealoftheday.DealOfTheDayBanner
import ui.text.toAnnotatedString
import ui.theme.BodyTextStyles
import ui.theme.ButtonTextStyles

/**
 * The opt-in is required because GlideImage and placeholder come from Glide's experimental Compose
 * API. isEnabled reaches only AddToCartAndStepper; every other control stays active regardless of
 * it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductOverviewCardSmall(
    modifier: Modifier = Modifier,
    product: ProductOverviewBaseModel,
    onProductAction: (ProductOverviewBaseModel) -> Unit = {},
    onProductCallback: (ProductOverviewBaseModel) -> Unit = {},
    onProductListener: (ProductOverviewBaseModel) -> Unit = {},
    onQuantityChangeAction: (ProductOverviewBaseModel, Int, Boolean) -> Unit = { _, _, _ -> },
    onProductDetailAction: (ProductOverviewBaseModel) -> Unit = {},
    isEnabled: Boolean = false,
) {
    // This is the single inner padding applied around all of the card's content.
    val dp12 = 12.dp
    // Keyed on the product and its flag, so this is read again from product.isOnShoppingList
    // whenever either changes. In between, only the toggle changes it.
    val selectedShoppingList = remember(product, product.isOnShoppingList) { mutableStateOf(product.isOnShoppingList) }
    // Zero or negative stock counts as sold out. For example, availableStock 0 gives true, which
    // flattens the deal card's top corners and is passed to the banner.
    val soldOut = product.slimProduct.availableStock <= 0
    // The placeholder option is remembered so it is built once and reused for both the loading and
    // the failure state of the image.
    val glideParameters = remember { placeholder(LabelDimensions.placeholderImage) }
    // Colors are resolved from resources on every composition, so theme or configuration changes
    // are picked up.
    val titleColor = colorResource(PriceColors.titleColor)
    val iconTint = colorResource(PriceColors.iconColor)
    val hintTextColor = colorResource(PriceColors.subtitleColor)
    val background = colorResource(PriceColors.cardBackground)

    val p = product

    // Leave room for a second line below the title when a stroke price and rating or subtitle are shown
    val titleLines = if (StringUtils.isNotNullOrEmpty(p.priceModel.strokePrice) &&
        (p.ratingModel.ratingCount > 0 || StringUtils.isNotNullOrEmpty(p.subTitle))
    ) {
        // For example, a non-empty stroke price with ratingCount 3 gives 2 lines, while the same
        // price with ratingCount 0 and no subtitle gives 3.
        2
    } else {
        3
    }

    // This radius is read only by the rounded deal shape, so non-deal cards ignore it. A sold-out
    // deal card gets square top corners.
    val topCornerRadius = if (soldOut) {
        0.dp
    } else {
        10.dp
    }

    // Only deal-of-the-day cards are rounded, so they attach to the banner above them
    val cardShape = if (p.isDealOfTheDay) {
        RoundedCornerShape(
            topStart = topCornerRadius,
            topEnd = topCornerRadius,
            bottomEnd = 2.dp,
            bottomStart = 2.dp
        )
    } else {
        // A cut of 0f removes nothing, so non-deal cards are plain rectangles.
        CutCornerShape(0f)
    }

    // The click handler sits on the outer Column, so a tap on the ribbon, the banner or the card
    // body calls onProductAction. Taps handled by the toggle button or the cart controls do not
    // reach it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .width(IntrinsicSize.Max)
            .clickable { onProductAction(p) }
    ) {
        // Copying to a local val lets the null check smart-cast, so no !! is needed here.
        val mainRibbon = p.mainRibbon
        // The ribbon goes on top only when showMainRibbon is false. When it is true, the price row
        // shows it instead, so a non-null ribbon appears in exactly one place.
        if (mainRibbon != null && !p.showMainRibbon) {
            Ribbon(
                modifier = Modifier.fillMaxWidth(),
                ribbon = mainRibbon.mapToViewStateModel(
                    LocalContext.current,
                    PriceColors.ribbonColor
                )
            )
        }
        // The spacer keeps the banner apart from the card, whose rounded deal shape sits directly
        // under it.
        if (p.isDealOfTheDay) {
            DealOfTheDayBanner(counterPage = CounterPage.PO, isSoldOut = soldOut)
            Spacer(Modifier.height(8.dp))
        }
        // Content is limited to 155.dp in height, so signets and energy labels share that space
        // with the image row instead of growing the card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = 155.dp),
            shape = cardShape,
            backgroundColor = background,
            elevation = 1.dp
        ) {
            Column(
                modifier = Modifier.padding(dp12)
            ) {
                Row {
                    // The image fills a fixed 90 by 120 box and keeps its aspect ratio through
                    // ContentScale.Fit.
                    GlideImage(
                        model = p.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .height(90.dp)
                            .width(120.dp),
                        contentScale = ContentScale.Fit,
                        loading = glideParameters,
                        failure = glideParameters
                    )
                    Spacer(Modifier.width(8.dp))
                    Column {
                        Row {
                            // weight(1f) gives the title whatever width is left after the spacer
                            // and toggle button. The HTML is parsed first and then colored with
                            // titleColor.
                            Text(
                                text = StringUtils.fromHtml(p.title).toAnnotatedString(titleColor, titleColor),
                                modifier = Modifier.weight(1f),
                                fontSize = 16.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = titleLines,
                                style = ButtonTextStyles.secondaryRegular
                            )
                            Spacer(Modifier.width(8.dp))
                            // The listener is called before the local value flips, and it receives
                            // only the product. The icon then follows the local value until the
                            // product or its isOnShoppingList flag changes.
                            IconToggleButton(
                                checked = selectedShoppingList.value,
                                onCheckedChange = {
                                    onProductListener(p)
                                    selectedShoppingList.value = !selectedShoppingList.value
                                }
                            ) {
                                Icon(
                                    painter = painterResource(
                                        if (selectedShoppingList.value) LabelDimensions.selectedIcon else LabelDimensions.collapsedIcon
                                    ),
                                    contentDescription = null,
                                    tint = iconTint
                                )
                            }
                        }
                        // The subtitle is limited to one line. Its presence also feeds the
                        // titleLines choice above.
                        if (StringUtils.isNotNullOrEmpty(p.subTitle)) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = StringUtils.fromHtml(p.subTitle).toAnnotatedString(hintTextColor, hintTextColor),
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = BodyTextStyles.regularLarge
                            )
                        }
                        // This uses the same ratingCount > 0 test as titleLines, so the title
                        // loses a line only when this row can actually appear.
                        if (p.ratingModel.ratingCount > 0) {
                            Spacer(Modifier.height(4.dp))
                            ProductRating(
                                ratingModel = p.ratingModel
                            )
                        }
                    }
                }
                // Signets are framed by 16.dp gaps with a 1.dp divider after them, separating them
                // from the price row.
                if (p.signetModels.hasSignets) {
                    Spacer(Modifier.height(16.dp))
                    SignetList(signetModels = p.signetModels)
                    Spacer(Modifier.height(16.dp))
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(PriceColors.dividerColor))
                    )
                    Spacer(Modifier.height(16.dp))
                }
                // SpaceBetween pushes the price, the ribbon and the cart controls apart across the
                // full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The spacer belongs to the price, so a hidden price leaves no gap.
                    if (p.isPriceVisible) {
                        PriceLabel(
                            modifier = Modifier,
                            priceModel = p.priceModel
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // The !! relies on the null check of the same property in this condition.
                    if (p.mainRibbon != null && p.showMainRibbon) {
                        Ribbon(
                            modifier = Modifier.wrapContentWidth(),
                            ribbon = p.mainRibbon!!.mapToViewStateModel(
                                LocalContext.current,
                                PriceColors.ribbonColor
                            )
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    // This branch already requires isPurchasable, so addToCartIsVisible is always
                    // true here. The extra spacer adds to any gap left by the price or the ribbon.
                    if (p.isPurchasable) {
                        Spacer(Modifier.width(8.dp))
                        // The two stepper lambdas differ only in the Boolean they send. The first
                        // sends false, so quantity 3 calls onQuantityChangeAction(p, 3, false) and
                        // quantity 0 calls onProductDetailAction(p); the second always sends true.
                        // The count shown comes from p.cartQuantityHandler, and a tap on the
                        // add-to-cart button calls onProductCallback.
                        AddToCartAndStepper(
                            addToCartIsVisible = p.isPurchasable,
                            isAdultsOnly = p.isAdultsOnly,
                            stepperModel = StepperModel(
                                { quantity ->
                                    // A quantity of zero removes the product instead of updating it
                                    if (quantity == 0) {
                                        onProductDetailAction(p)
                                    } else {
                                        onQuantityChangeAction(p, quantity, false)
                                    }
                                },
                                { quantity ->
                                    onQuantityChangeAction(p, quantity, true)
                                },
                                stepperCountHandler = p.cartQuantityHandler
                            ),
                            onClick = { onProductCallback(p) },
                            isEnabled = isEnabled,
                        )
                    }
                }
                // The local copy allows a smart cast. isNullOrEmpty treats a null list and an
                // empty list alike, so neither shows the section.
                val energyLabels = p.energyLabels
                if (!energyLabels.isNullOrEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    // The divider sits directly above the labels with no spacer between them, and
                    // 8.dp above it.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(PriceColors.dividerColor))
                    )
                    ProductEnergyLabels(
                        modifier = Modifier.fillMaxWidth(),
                        energyLabels = energyLabels
                    )
                }
            }
        }
    }
}
