package app.productdetail

/** The product page's feature banner: its text; a banner without text isn't shown. */
data class FeatureBannerModel(val text: String = "") {
    val hasContent: Boolean get() = text.isNotEmpty()
}

/** The call-to-action badge beside the product's ERP number: its text; none without text. */
data class CtaModel(val text: String = "")
