/*
 * Turns a remote Brand into the brand-link UI model, taking both labels from the translation
 * formatter and passing the click callback through unchanged.
 */
package app.product.mapper

import app.product.model.BrandLinkModel
import app.translation.TranslationFormatter
import app.translation.TranslationKeyIds.brandLinkFormat
import app.translation.TranslationKeyIds.brandLinkLabel
import com.velvevex.mobile.model.remote.product.Brand

fun Brand.toBrandUiModel(
    translationUtils: TranslationFormatter,
    onLinkClick: () -> Unit
): BrandLinkModel {
    // The link stays hidden when searchDataPath is empty, and its text is brandLinkFormat filled
    // with brandName.
    return BrandLinkModel(
        visible = searchDataPath.isNotEmpty(),
        titleText = translationUtils.getTranslatedString(brandLinkLabel),
        linkText = translationUtils.getTranslatedString(
            brandLinkFormat,
            brandName
        ),
        onLinkClick = onLinkClick
    )
}
