/*
 * Holds the display state of a product detail screen and turns its HTML text fields into styled
 * text with clickable links. Each of the four spanned functions parses one text field with
 * fromHtml and passes the result through setDesiredUrlSpanImplementation, which swaps each URL
 * span for a link-colored click span. A tap goes through UrlSpanClickListener, which wraps the
 * link string and a CSS flag in a WebViewModel and hands it to extendedContentClickListener. Every
 * call needs a Context because the link color comes from resources.
 */
package app.productdetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.productbutton.ProductButton
import app.resources.ColorResources
import app.ui.helpers.StringUtils.fromHtml
import app.ui.helpers.replaceUrlSpanWithClick
import appsupport.isSpain
import com.velvevex.eci.service.viewstatemodel.AgeRatingModel
import com.velvevex.eci.service.viewstatemodel.WebViewModel
import com.velvevex.eci.service.viewstatemodel.product.SizeFitModel
import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.local.StepperModel
import com.velvevex.mobile.model.local.product.BestsellerModel
import com.velvevex.mobile.model.local.product.DeliveryModel
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.local.product.PriceModel
import com.velvevex.mobile.model.local.product.ProductDeliveryServiceModel
import com.velvevex.mobile.model.local.product.RatingModel
import com.velvevex.mobile.model.local.product.GardaBexModel
import com.velvevex.mobile.model.local.product.RibbonModel
import com.velvevex.mobile.model.local.product.SignetListModel
import com.velvevex.mobile.model.local.product.UspListModel
import com.velvevex.mobile.model.local.product.gallery.ProductGalleryModel
import com.velvevex.mobile.model.remote.DisclaimerText
import com.velvevex.mobile.model.remote.SalesStaggering
import com.velvevex.mobile.model.remote.campaign.Campaign
import com.velvevex.mobile.model.remote.product.AgeVerificationPopupContent
import com.velvevex.mobile.model.remote.product.Brand
import jalbebex.JalbeBexModel

/**
 * Only priceModel, slimProduct and stepperModel lack defaults, so every construction must supply
 * them. priceModel is a MutableLiveData, so observers see price updates without a new model, and
 * equality compares that holder by reference. stepperModel is a constructor var, so reassigning it
 * changes equals and hashCode for the same instance. The default extendedContentClickListener does
 * nothing, so links stay inert unless a listener is passed.
 */
data class ProductDetailModel(
    val title: String = "",
    val subtitle: String = "",
    val countryCode: String = "",
    val shippingCostsText: String = "",
    val additionalShippingCostsText: String = "",
    val extendedContent: String = "",
    val extendedContentClickListener: (WebViewModel) -> Unit = {},
    val digitalSaleLegalText: String = "",
    val shareText: String = "",
    val freeReturnText: String = "",
    val uspModels: UspListModel = UspListModel(),
    val primaryCampaign: Campaign? = null,
    val brand: Brand? = null,
    val galleryModel: ProductGalleryModel? = null,
    val galleryImageClickListener: View.OnClickListener? = null,
    val ribbonModelList: List<RibbonModel> = emptyList(),
    val reminderModel: ProductDetailReminderModel = ProductDetailReminderModel(),
    val shoppingListModel: ProductDetailShoppingListModel = ProductDetailShoppingListModel(),
    val signetModels: SignetListModel = SignetListModel(),
    val deliveryModel: DeliveryModel = DeliveryModel(),
    val priceModel: MutableLiveData<PriceModel>,
    val energyLabelModels: List<EnergyLabelModel> = emptyList(),
    val isRetailCountry: Boolean = false,
    val isAvailableForPurchase: Boolean = true,
    val isPurchasableProduct: Boolean = true,
    val isRetailProduct: Boolean = false,
    val isDigital: Boolean = false,
    val ratingModel: RatingModel? = null,
    val areThereRatings: Boolean = false,
    val sizeFitModel: SizeFitModel? = null,
    val sizeFitClickListener: View.OnClickListener? = null,
    val ageRatingModel: AgeRatingModel? = null,
    val disclaimerTexts: List<DisclaimerText> = emptyList(),
    val primaryCtaButton: ProductButton? = null,
    val secondaryCtaButton: ProductButton? = null,
    // Variants
    val hasVariants: Boolean = false,
    val isDealOfTheDay: Boolean = false,
    val slimProduct: SlimProduct,
    val bargainTextAbTest05: String = "",
    val marketingMessageModel: MarketingMessageCardModel = MarketingMessageCardModel(),
    val showStoreStockAvailability: Boolean = false,
    val instantFinancingInfoText: String = "",
    val instantFinancingClickListener: View.OnClickListener? = null,
    val bestsellerModel: BestsellerModel = BestsellerModel(),
    val gardaBexModels: List<GardaBexModel> = emptyList(),
    val scarcityMessageBoxModel: JalbeBexModel = JalbeBexModel(),
    val productDeliveryServices: ProductDeliveryServiceModel = ProductDeliveryServiceModel(),
    val productBundleErp: String = "",
    val ageVerificationPopupContent: AgeVerificationPopupContent = AgeVerificationPopupContent(),
    var stepperModel: StepperModel,
    val shouldShowStepper: Boolean = false,
    val hasSalesStaggerings: Boolean = false,
    val salesStaggerings: List<SalesStaggering> = emptyList(),
    val featureBannerModel: FeatureBannerModel = FeatureBannerModel(),
    val ctaModel: CtaModel = CtaModel(),
) {

    /** The delivery badge shows when the product ships free. */
    val hasDeliveryBadge: Boolean get() = deliveryModel.shippingFreeText.isNotEmpty()

    /** The selectable delivery services (assembly, old-device take-back, ...) of the product. */
    val deliveryServiceOptions get() = productDeliveryServices.productDeliveryServiceOptions

    // Shipping texts ask for CSS injection only when countryCode.isSpain() holds; for any other
    // country code injectCss stays false.
    fun additionalShippingCostsSpanned(context: Context): Spanned =
        setDesiredUrlSpanImplementation(
            context = context,
            html = fromHtml(additionalShippingCostsText),
            injectCss = countryCode.isSpain(),
            clickListener = extendedContentClickListener
        )

    // Legal text for digital sales never injects CSS, whatever the country, because injectCss
    // keeps its false default here.
    fun digitalSaleLegalSpanned(context: Context): Spanned =
        setDesiredUrlSpanImplementation(
            context = context,
            html = fromHtml(digitalSaleLegalText),
            clickListener = extendedContentClickListener
        )

    fun extendedContentSpanned(context: Context): Spanned =
        setDesiredUrlSpanImplementation(
            context = context,
            html = fromHtml(extendedContent),
            clickListener = extendedContentClickListener
        )

    // When countryCode.isSpain() is true, a tapped link here yields WebViewModel(content = link,
    // injectCss = true); otherwise injectCss is false.
    fun shippingCostsSpanned(context: Context): Spanned =
        setDesiredUrlSpanImplementation(
            context = context,
            html = fromHtml(shippingCostsText),
            injectCss = countryCode.isSpain(),
            clickListener = extendedContentClickListener
        )

    // Replaces every URL span with a colored span that opens the link through the click listener.
    private fun setDesiredUrlSpanImplementation(
        context: Context,
        html: Spanned,
        injectCss: Boolean = false,
        clickListener: (WebViewModel) -> Unit
    ): Spanned {
        // The builder copies the text and its spans into a mutable target, so spans can be
        // replaced without changing the Spanned passed in.
        val strBuilder = SpannableStringBuilder(html)
        // getSpans returns an array, so replacing spans inside the loop does not disturb the
        // iteration; text without links gives an empty array and the copy comes back unchanged.
        val urls = strBuilder.getSpans(0, html.length, URLSpan::class.java)
        for (span in urls) {
            // The color is resolved through the given context, so it follows that context's
            // resources and theme; it is the same value for every span.
            val newColor = ContextCompat.getColor(context, ColorResources.linkColor)
            // Each click span gets its own UrlSpanClickListener carrying the shared listener and
            // flag, so all links of one text open with the same injectCss value.
            strBuilder.replaceUrlSpanWithClick(
                color = newColor,
                span = span,
                onClick = UrlSpanClickListener(clickListener, injectCss)
            )
        }
        // The result matches the input character for character; only the link spans differ.
        return strBuilder
    }
}

/**
 * Implements the function type (String) -> Unit, so an instance can be passed directly as onClick;
 * its only state is the two constructor values.
 */
private class UrlSpanClickListener(
    private val clickListener: (WebViewModel) -> Unit,
    private val injectCss: Boolean
) : (String) -> Unit {
    override fun invoke(url: String) {
        // The received string becomes the WebViewModel content unchanged; nothing is parsed or
        // checked here.
        clickListener.invoke(
            WebViewModel(
                content = url,
                injectCss = injectCss
            )
        )
    }
}
