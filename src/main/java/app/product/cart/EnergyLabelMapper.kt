/*
 * Maps a nullable list of remote energy labels to UI models and copies each label's size, margin
 * and visibility flags unchanged. A missing title, logo or datasheet URL becomes an empty string.
 * The class code and colour are normalised through EnergyLabelMapper, and every model gets the
 * same translated datasheet text. Only class codes ending in _NEW get a sized label image; all
 * others get 0.
 */
package app.product.cart

import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.remote.cart.EnergyLabel
import pricing.EnergyLabelMapper
import pricing.LabelSize
import resources.DefaultSizes
import resources.PriceStrings
import app.translation.TranslationFormatter
import typography.DefaultTypographyStyles
import typography.TypographyStyles

internal fun List<EnergyLabel>?.toEnergyLabelModels(
    translationUtils: TranslationFormatter,
    labelSize: LabelSize,
    productId: Long,
    typography: TypographyStyles = DefaultTypographyStyles(),
): List<EnergyLabelModel>? {
    // A null list stays null instead of becoming an empty list, so the two cases remain distinct.
    return this?.map { energyLabel ->
        EnergyLabelModel(
            labelText = energyLabel.title.orEmpty(),
            energyEfficiencyClass = EnergyLabelMapper().normalizeClassCode(energyLabel.classCode),
            dataSheetText = translationUtils.getTranslatedString(PriceStrings.energyLabelDescription),
            energyLabelUrl = energyLabel.logo.orEmpty(),
            dataSheetUrl = energyLabel.fiche.orEmpty(),
            background = EnergyLabelMapper().parseColorCode(energyLabel.colorCode),
            energyLabelFontStyle = DefaultSizes.defaultEnergyLabelFontStyle,
            labelHeight = energyLabel.energyLabelHeight,
            labelWidth = energyLabel.energyLabelWidth,
            marginTop = energyLabel.marginTop,
            hideDescriptionArea = energyLabel.hideDescriptionArea,
            hideDatasheetLink = energyLabel.hideDatasheetLinks,
            onEnergyEfficiencyClick = energyLabel.energyEfficiencyClick,
            labelImage = if (energyLabel.classCode.endsWith("_NEW")) {
                // take("A".length) keeps only the first character, so B_NEW passes B together with
                // the requested labelSize.
                val baseLetter = energyLabel.classCode.take("A".length)
                EnergyLabelMapper().getEecLabelSize(baseLetter, labelSize)
            } else {
                0
            },
            productId = productId,
            hasVariants = false,
            energyLabelTextStyle = typography.bodyLarge(),
        )
    }
}
