/*
 * Turns a campaign's remote content into the flat list of view-state items that a product overview
 * screen renders, and builds sponsored banner and sponsored product items from ad responses.
 * mapCampaignToOverviewModels walks the container items in order and sends each known type to its
 * own converter. It passes the campaign's short title and parsed background color down, so items
 * share the campaign's styling. Every product goes through toProductOverviewProductModel, whether
 * it comes from the campaign or is fetched for a sponsored search hit; that function combines cart
 * quantity, shopping list state, pricing, ribbons and energy labels. Sponsored products differ
 * only in carrying an ad tag and impression data.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import app.cart2.CartController
import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorLinkModel
import com.velvevex.eci.service.viewstatemodel.productoverview.AnchorModel
import com.velvevex.eci.service.viewstatemodel.productoverview.CouponModel
import com.velvevex.eci.service.viewstatemodel.productoverview.DisclaimerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.EmotionalTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.GridTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ParagraphModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCountdownModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewCouponModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewProductModel
import com.velvevex.eci.service.viewstatemodel.productoverview.ProductOverviewSponsoredCampaignBannerModel
import com.velvevex.eci.service.viewstatemodel.productoverview.SectionTitleModel
import com.velvevex.eci.service.viewstatemodel.productoverview.StarTextTeaserModel
import com.velvevex.mobile.model.local.ContainerItemDisplayMode
import com.velvevex.mobile.model.local.product.AdTagModel
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.remote.Anchor
import com.velvevex.mobile.model.remote.AnchorLink
import com.velvevex.mobile.model.remote.GridTeaser
import com.velvevex.mobile.model.remote.HeaderTeaser
import com.velvevex.mobile.model.remote.Paragraph
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.SectionTitle
import com.velvevex.mobile.model.remote.StarText
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.countdown.Countdown
import com.velvevex.mobile.model.remote.countdown.CountdownColorLayout
import com.velvevex.mobile.model.remote.coupon.Coupon
import com.velvevex.mobile.model.remote.lanrovik.SponsoredBanner
import com.velvevex.mobile.model.remote.lanrovik.SponsoredSearchResponse
import com.velvevex.mobile.model.remote.lanrovik.getImpressionId
import com.velvevex.mobile.model.remote.lanrovik.getImpressionPayload
import com.velvevex.mobile.model.remote.teaser.Teaser
import app.config.ConfigManager
import app.config2.ConfigKey
import app.config2.FeatureFlag
import app.abtest.ShowCoupon as ShowCouponSetting
import countdown.CountdownModel
import app.animation.ProductMerger
import app.animation.ResourceHelper
import logging.Logger
import pricing.LabelSize
import pricing.createPriceModel
import pricing.getMaxSelectableQuantity
import app.device.isNewStockComingSoon
import app.device.isPurchasable
import app.device.isUnavailableForOrder
import app.device.toSlimProduct
import pricing.mapEnergyLabels
import app.recommendation.ProductRepository
import app.resources.ColorResources
import resources.ResourceIdsProductOverview
import shoppinglist2.ShoppingListViewModel
import app.signet.toSignetListModel
import app.stepper.StaggeredStepperHandler
import app.translation.TranslationFormatter
import app.ui.helpers.isNotNullOrEmpty

/**
 * The result holds the mapped container items in their source order, then at most one extra
 * coupon, then at most one disclaimer item.
 */
fun Campaign.mapCampaignToOverviewModels(
    shoppingListRepository: ShoppingListViewModel,
    configRepository: ConfigManager,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    energyEfficiencyClick: (url: String, date: Long, isEV: Boolean, energyPhotoType: EecType?) -> Unit,
    cartRepository: CartController
): List<ProductOverviewModel> {
    // An empty campaign returns an empty list right away, so neither the coupon nor the disclaimer
    // below is added, even when disclaimerTexts has entries.
    if (containerItems.isEmpty()) return emptyList()

    val campaignBackgroundColor = parseBackgroundColor()
    val campaignShortTitle = campaignLanguageSet.shortTitle
    // Both flags are read once per call and shared by every product in the loop instead of being
    // looked up per item.
    val hasOnlineShop = configRepository.getConfig(FeatureFlag.HasOnlineShop)
    val isMindshiftRetail = configRepository.getConfig(ConfigKey.IsMindshiftRetail)

    val items = mutableListOf<ProductOverviewModel>()

    // The when has no else branch, so a container item of any type not listed adds nothing and the
    // result can be shorter than containerItems.
    containerItems.forEach { containerItem ->
        when (containerItem) {
            is Product -> {
                // Products get the large image only when the campaign's display mode is BIG;
                // otherwise the product mapper picks the medium URL.
                items.add(
                    containerItem.toProductOverviewProductModel(
                        useLargeImage = containerItemDisplayMode == ContainerItemDisplayMode.BIG,
                        campaignShortTitle = campaignLanguageSet.shortTitle,
                        backgroundColor = campaignBackgroundColor,
                        hasOnlineShop = hasOnlineShop,
                        isMindshiftRetail = isMindshiftRetail,
                        translationUtils = translationUtils,
                        resourceUtils = resourceUtils,
                        shoppingListRepository = shoppingListRepository,
                        energyEfficiencyClick = energyEfficiencyClick,
                        cartRepository = cartRepository
                    )
                )
            }
            is Paragraph -> items.add(containerItem.toParagraphModel())
            is SectionTitle -> items.add(
                containerItem.toSectionTitleModel(
                    campaignShortTitle = campaignShortTitle,
                    backgroundColor = campaignBackgroundColor
                )
            )
            is Teaser -> items.add(
                containerItem.toEmotionalTeaserModel(
                    campaignShortTitle = campaignShortTitle,
                    backgroundColor = campaignBackgroundColor
                )
            )
            is GridTeaser -> items.add(
                containerItem.toGridTeaserModel(
                    campaignShortTitle = campaignShortTitle,
                    backgroundColor = campaignBackgroundColor
                )
            )
            is StarText -> items.add(
                containerItem.toStarTextTeaserModel(
                    campaignShortTitle = campaignShortTitle
                )
            )
            is Countdown -> items.add(containerItem.toCountdownModel(translationUtils = translationUtils))
            is Coupon -> items.add(containerItem.toCouponModel())
            is Anchor -> items.add(containerItem.toAnchorModel())
        }
    }

    // This is read after the loop, so the check below also sees coupons that came from the
    // campaign's own Coupon items.
    val showCoupon = configRepository.getConfig(ShowCouponSetting())

    // Appends a placeholder coupon when enabled and the campaign has none
    if (showCoupon && items.none { it is ProductOverviewCouponModel }) {

        val couponModel = ProductOverviewCouponModel(
            CouponModel(
                headline = "Lorem ipsum dolor sit amet, 3consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore",
                code = "randomVoucherCode",
                contentPdfUrl = "https://www.w3.org/WAI/ER/tests/xhtml/testfiles/resources/pdf/dummy.pdf",
                targetUrl = "https://?appFunction=voucher&code=randomVoucherCode&type=MINDSHIFT_VOUCHER"
            )
        )
        items.add(couponModel)
    }

    // The disclaimer is added after any coupon, so it is always the last item when present.
    if (disclaimerTexts.isNotEmpty()) {
        items.add(DisclaimerModel(disclaimerTexts = disclaimerTexts))
    }

    return items
}

/**
 * The four unit labels are translated on each call and handed to CountdownModel together with the
 * parsed end time and the chosen background resource.
 */
fun Countdown.toCountdownModel(
    translationUtils: TranslationFormatter
): ProductOverviewCountdownModel {
    val headline = this.headline
    val buttonText = this.buttonText
    val targetUrl = this.targetUrl
    // Only the YELLOW layout has its own background resource; every other layout value falls back
    // to the default one.
    val backgroundColorId = when (countdownColorLayout) {
        CountdownColorLayout.YELLOW -> ColorResources.countdownBackgroundYellow
        else -> ColorResources.countdownBackgroundDefault
    }

    // An end date that does not parse as a Long, such as "abc" or "1.5", is logged and replaced by
    // 0L instead of throwing out of the mapping.
    val endDate = try {
        countdownEndDate.toLong()
    } catch (e: NumberFormatException) {
        Logger.d(e)
        0L
    }

    val daysString = translationUtils.getTranslatedString(ResourceIdsProductOverview.countdownDays)
    val hoursString = translationUtils.getTranslatedString(ResourceIdsProductOverview.countdownHours)
    val minutesString = translationUtils.getTranslatedString(ResourceIdsProductOverview.countdownMinutes)
    val secondsString = translationUtils.getTranslatedString(ResourceIdsProductOverview.countdownSeconds)

    return ProductOverviewCountdownModel(
        CountdownModel(
            headline = headline,
            buttonText = buttonText,
            targetUrl = targetUrl,
            endInMillis = endDate,
            daysText = daysString,
            hoursText = hoursString,
            minutesText = minutesString,
            secondsText = secondsString,
            layoutBackgroundColorResource = backgroundColorId
        ),
        anchorId = anchorId
    )
}

fun Coupon.toCouponModel(): ProductOverviewCouponModel = ProductOverviewCouponModel(
    CouponModel(
        headline = headline,
        code = code,
        contentPdfUrl = contentPdfUrl,
        targetUrl = targetUrl
    ),
    anchorId = anchorId
)

fun Teaser.toEmotionalTeaserModel(
    campaignShortTitle: String,
    backgroundColor: Int
): EmotionalTeaserModel = EmotionalTeaserModel(
    title = title,
    imageUrl = teaserImageUrl,
    targetUrl = targetUrl,
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    anchorId = anchorId
)

fun SectionTitle.toSectionTitleModel(
    campaignShortTitle: String,
    backgroundColor: Int
): SectionTitleModel = SectionTitleModel(
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    content = content,
    anchorId = anchorId
)

fun GridTeaser.toGridTeaserModel(
    campaignShortTitle: String,
    backgroundColor: Int
): GridTeaserModel = GridTeaserModel(
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    buttonText = buttonText,
    targetUrl = targetUrl,
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    colorScheme = colorScheme,
    anchorId = anchorId
)

/**
 * dimensionRatio uses ConstraintLayout's ratio syntax, where height follows width: at a width of
 * 1264 the widescreen ratio 2528:900 gives a height of 450, while 360:270 at a width of 1080 gives
 * 810. imageIsVisible is false when imageUrl is null or empty.
 */
fun HeaderTeaser.toHeaderTeaserModel(
    backgroundColor: Int,
    isWidescreenRatio: Boolean,
    campaignShortTitle: String
): HeaderTeaserModel = HeaderTeaserModel(
    imageUrl = imageUrl,
    imageIsVisible = imageUrl.isNotNullOrEmpty(),
    anchorLinks = anchorLinks.toAnchorLinkModels(),
    dimensionRatio = if (isWidescreenRatio) "h,2528:900" else "h,360:270",
    campaignShortTitle = campaignShortTitle,
    backgroundColor = backgroundColor,
    anchorId = anchorId
)

fun Paragraph.toParagraphModel(): ParagraphModel = ParagraphModel(
    htmlContent = htmlContent,
    anchorId = anchorId
)

/**
 * This produces one banner item per SponsoredBanner, in the same order; the banner URL and click
 * target come straight from the ad response.
 */
fun List<SponsoredBanner>.toSponsoredCampaignBannerModels(
    campaign: Campaign,
    showAdTagLabelInfoField: Boolean,
    translationUtils: TranslationFormatter
): List<ProductOverviewSponsoredCampaignBannerModel> {
    // One AdTagModel is built and shared by all banners. The takeIf yields "" only when
    // showAdTagLabelInfoField is false; when it is true the result is null, so the elvis operator
    // supplies the translated info text instead.
    val adTagModel = AdTagModel(
        isVisible = true,
        title = translationUtils.getTranslatedString(ResourceIdsProductOverview.adTagLabel),
        infoHint = "".takeIf { !(showAdTagLabelInfoField) }
            ?: translationUtils.getTranslatedString(ResourceIdsProductOverview.adTagInfo)
    )

    return map {
        // The campaign color is parsed again for each banner, and every banner gets the same
        // value.
        ProductOverviewSponsoredCampaignBannerModel(
            bannerUrl = it.assetUrl,
            targetUrl = it.clickthru,
            sponsoredImpressionId = it.getImpressionId(),
            sponsoredImpressionPayload = it.getImpressionPayload(),
            adTagModel = adTagModel,
            backgroundColor = campaign.parseBackgroundColor()
        )
    }
}

/**
 * The list keeps its size and order; each link keeps its title and the anchor id it points to.
 */
fun List<AnchorLink>.toAnchorLinkModels(): List<AnchorLinkModel> = map {
    AnchorLinkModel(
        title = it.title,
        anchorId = it.anchorId
    )
}

fun StarText.toStarTextTeaserModel(campaignShortTitle: String): StarTextTeaserModel =
    StarTextTeaserModel(
        htmlContent = htmlContent,
        campaignShortTitle = campaignShortTitle
    )

fun Anchor.toAnchorModel(): AnchorModel =
    AnchorModel(
        anchorId = anchorId
    )

/**
 * The result is 0 when the campaign color is null, empty or exactly "#ffffff". The comparison is
 * case-sensitive, so "#FFFFFF" is parsed like any other value.
 */
private fun Campaign.parseBackgroundColor(): Int =
    if (backgroundColor.isNotNullOrEmpty() && backgroundColor != "#ffffff")
        /**
         * Color.parseColor reads forms such as #RRGGBB or #AARRGGBB and throws
         * IllegalArgumentException for a string it cannot read; that exception reaches the caller.
         */
        Color.parseColor(backgroundColor)
    else 0

/**
 * Each search hit only names a product id, so the full product is fetched before it is mapped with
 * the same styling as the campaign's own products.
 */
fun List<SponsoredSearchResponse>.toSponsoredProductModels(
    productDetailRepository: ProductRepository,
    countryCode: String,
    languageCode: String,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    resourceUtils: ResourceHelper,
    translationUtils: TranslationFormatter,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (url: String, date: Long, isEV: Boolean, energyPhotoType: EecType?) -> Unit,
    showAdTagLabelInfoField: Boolean,
    campaign: Campaign,
    cartRepository: CartController
) : List<ProductOverviewProductModel> {
    val products = mutableListOf<ProductOverviewProductModel>()

    this.forEach {
        // There is one fetch per hit, made one after another in list order, so the result keeps
        // the order of the search response.
        val response = productDetailRepository.fetchProduct(it.productId, countryCode, languageCode)

        // A hit whose response has no data, or is not successful, is dropped; three hits with one
        // failed fetch give two products.
        response.data?.let { prod ->
            if (response.isSuccessful()) {
                // Impression id and payload come from the search hit, not from the fetched
                // product, so tracking stays tied to the ad response.
                val impressionId = it.impressionId
                val impressionPayload = it.impressionPayload

                // This builds the same ad tag as the banner mapper, created again for each
                // product, with the info hint empty unless showAdTagLabelInfoField is true.
                val adTagModel = AdTagModel(
                    isVisible = true,
                    title = translationUtils.getTranslatedString(ResourceIdsProductOverview.adTagLabel),
                    infoHint = "".takeIf { !(showAdTagLabelInfoField) }
                        ?: translationUtils.getTranslatedString(ResourceIdsProductOverview.adTagInfo)
                )

                products.add(
                    prod.toProductOverviewProductModel(
                        useLargeImage = campaign.containerItemDisplayMode == ContainerItemDisplayMode.BIG,
                        campaignShortTitle = campaign.campaignLanguageSet.shortTitle,
                        backgroundColor = campaign.parseBackgroundColor(),
                        hasOnlineShop = hasOnlineShop,
                        isMindshiftRetail = isMindshiftRetail,
                        translationUtils = translationUtils,
                        resourceUtils = resourceUtils,
                        shoppingListRepository = shoppingListRepository,
                        energyEfficiencyClick = energyEfficiencyClick,
                        adTagModel = adTagModel,
                        sponsoredImpressionId = impressionId,
                        sponsoredImpressionPayload = impressionPayload,
                        cartRepository = cartRepository
                    )
                )
            }
        }
    }

    return products
}

/**
 * Campaign products rely on the defaults: a default AdTagModel and empty impression strings. Only
 * sponsored products pass real ad data.
 */
fun Product.toProductOverviewProductModel(
    useLargeImage: Boolean,
    campaignShortTitle: String,
    backgroundColor: Int,
    hasOnlineShop: Boolean,
    isMindshiftRetail: Boolean,
    translationUtils: TranslationFormatter,
    resourceUtils: ResourceHelper,
    shoppingListRepository: ShoppingListViewModel,
    energyEfficiencyClick: (url: String, date: Long, isEV: Boolean, energyPhotoType: EecType?) -> Unit,
    adTagModel: AdTagModel = AdTagModel(),
    sponsoredImpressionId: String = "",
    sponsoredImpressionPayload: String = "",
    cartRepository: CartController
): ProductOverviewProductModel {
    ProductMerger.applyStaggering(this, -1)
    val staggerings = salesStaggerings
    val maxQuantity = getMaxSelectableQuantity()
    // The cart quantity is looked up by erpNumber, not productId; a product not in the cart starts
    // at 0.
    val quantity = cartRepository.lookup(this.erpNumber) ?:0
    // The stepper starts at the current cart quantity and works with the product's staggerings and
    // its selectable maximum.
    val staggeredStepperHandler = StaggeredStepperHandler(staggerings, quantity, maxQuantity)

    val packagingTextOrSubtitle = productLanguageSet.packagingTextOrSubtitle
    val ratingCount = rating.ratingCount
    val priceModel = createPriceModel(this)
    // This is computed once and then used both to decide the label text and to decide whether the
    // main ribbon is shown.
    val isUnavailableForOrder = isUnavailableForOrder(hasOnlineShop)

    // isOnShoppingList holds the shopping list state at mapping time inside an ObservableBoolean,
    // so later changes can reach the bound view. A product counts as purchasable only if new stock
    // is not coming soon, and the price is hidden when preventSelling is set.
    return ProductOverviewProductModel(
        productId = productId,
        title = productLanguageSet.title,
        subTitle = packagingTextOrSubtitle,
        imageUrl = if (useLargeImage) mainImage.largeUrl else mainImage.mediumUrl,
        ratingModel = RatingModel(
            ratingStars = rating.ratingStars,
            ratingCount = ratingCount
        ),
        hasSalesStaggering = isHasSalesStaggerings,
        label = productLanguageSet.labelText.takeIf {
            // A non-blank labelText always wins. Otherwise the ribbon title is the label only
            // while the product can be ordered. For example, with a blank labelText and a ribbon
            // titled "New", an orderable product shows "New" as its label; an unavailable one gets
            // an empty label, and its ribbon is shown separately unless isMindshiftRetail is set.
            it.isNotBlank()
        } ?: mainRibbon?.title.takeIf { !isUnavailableForOrder }.orEmpty(),
        shareUrl = shareUrl,
        isOnShoppingList = ObservableBoolean(shoppingListRepository.containsProductId(productId)),
        signetModels = signets.toSignetListModel(
            resourceUtils = resourceUtils
        ),
        isPurchasable = isPurchasable() && !isNewStockComingSoon(),
        isPriceVisible = !preventSelling,
        hasEnergyLabels = energyLabels.isNotEmpty(),
        energyLabels = energyLabels.mapEnergyLabels(
            translationUtils = translationUtils,
            energyEfficiencyClick = energyEfficiencyClick,
            labelSize = LabelSize.Small,
            productId = productId,
            hasVariants = hasVariants
        ),
        mainRibbon = mainRibbon,
        showMainRibbon = isUnavailableForOrder && !isMindshiftRetail && mainRibbon != null,
        priceModel = priceModel,
        isDealOfTheDay = isDealOfTheDay,
        adTagModel = adTagModel,
        sponsoredImpressionId = sponsoredImpressionId,
        sponsoredImpressionPayload = sponsoredImpressionPayload,
        campaignShortTitle = campaignShortTitle,
        backgroundColor = backgroundColor,
        // Two title lines when a stroke price and a rating or packaging text are shown, else three
        titleMaxLines = if (priceModel.strokePrice.isNotNullOrEmpty() && (ratingCount > 0 || packagingTextOrSubtitle.isNotNullOrEmpty())) 2 else 3,
        slimProduct = toSlimProduct(),
        anchorId = anchorId,
        isAdultsOnly = isAdultsOnly,
        cartQuantityHandler = staggeredStepperHandler,
        isAvailableOnline = isAvailableOnline
    )
}
