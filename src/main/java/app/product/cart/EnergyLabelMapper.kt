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
    // A null list gives null, not an empty list. Each label maps to one model, and missing text
    // fields become empty strings.
    return this?.map { energyLabel ->
        EnergyLabelModel(
            summary = energyLabel.title.orEmpty(),
            rotatedLabel = EnergyLabelMapper().normalizeClassCode(energyLabel.classCode),
            description = translationUtils.getTranslatedString(PriceStrings.energyLabelDescription),
            icon = energyLabel.logo.orEmpty(),
            leaflet = energyLabel.fiche.orEmpty(),
            colorCode = EnergyLabelMapper().parseColorCode(energyLabel.colorCode),
            size = DefaultSizes.energyLabelSize,
            height = energyLabel.energyLabelHeight,
            width = energyLabel.energyLabelWidth,
            marginTop = energyLabel.marginTop,
            hideDescription = energyLabel.hideDescriptionArea,
            hideDatasheet = energyLabel.hideDatasheetLinks,
            isEnergyLabelEnabled = energyLabel.energyEfficiencyClick,
            eecBackgroundSize = if (energyLabel.classCode.endsWith("_NEW")) {
                // For a "_NEW" code, only the first character picks the background size, for
                // example "B_NEW" gives "B".
                val baseLetter = energyLabel.classCode.take("A".length)
                EnergyLabelMapper().getEecLabelSize(baseLetter, labelSize)
            } else {
                // Codes without the "_NEW" suffix get no background size.
                0
            },
            productId = productId,
            idListPage = false,
            listPageLabelBodyStyle = typography.bodyLarge,
        )
    }
}
