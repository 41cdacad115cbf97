/*
 * Converts a nullable list of remote energy labels into display models, one per label in the same
 * order, and returns null for a null list. Height, width and margin default to dp values converted
 * to pixels, and every model gets the same translated description text. The click callback,
 * product id and variant flag are copied unchanged into each model. A nonzero eecType is computed
 * only for PAST_2021 labels; every other type gets 0.
 */
package com.velvevex.eci.service.viewstatemodel.mapper

import android.graphics.Color
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.remote.EnergyLabel
import com.velvevex.mobile.model.remote.EnergyLabelType
import helpers.dpToPxRounded
import pricing.EnergyLabelMapper
import pricing.LabelSize
import resources.StringIds
import resources.StyleIds
import app.translation.TranslationFormatter
import typography.DefaultTypographyStyles
import typography.TypographyStyles

/**
 * Each colorCode goes through Color.parseColor, which throws for a string it cannot parse, so one
 * malformed label stops the mapping of the whole list.
 */
fun List<EnergyLabel>?.toEnergyLabelModels(
    translationUtils: TranslationFormatter,
    energyLabelHeight: Int = dpToPxRounded(27),
    energyLabelWidth: Int = dpToPxRounded(60),
    energyLabelFontStyle: Int = StyleIds.energyLabelFont,
    marginTop: Int = dpToPxRounded(8),
    energyEfficiencyClick: ((labelUrl: String, productId: Long, isNewEELabel: Boolean, eecType: EecType) -> Unit)?,
    labelSize: LabelSize,
    productId: Long,
    hasVariants: Boolean,
    hideDescriptionArea: Boolean = false,
    typography: TypographyStyles = DefaultTypographyStyles(),
): List<EnergyLabelModel>? = this?.map { energyLabel ->
    EnergyLabelModel(
        labelText = energyLabel.labelText,
        imageEfficiencyClass = energyLabel.energyEfficiencyClass,
        labelBackgroundColor = Color.parseColor(energyLabel.colorCode),
        desc = translationUtils.getTranslatedString(StringIds.energyLabelDescription),
        energyLabelUrl = energyLabel.energyLabelUrl,
        dataSheetUrl = energyLabel.dataSheetUrl,
        labelHeight = energyLabelHeight,
        labelWidth = energyLabelWidth,
        labelFontStyle = energyLabelFontStyle,
        eecType = when (energyLabel.type) {
            // A fresh EnergyLabelMapper is built for each label, and the label's efficiency class
            // together with the requested labelSize decide the value.
            EnergyLabelType.PAST_2021
            -> EnergyLabelMapper().getEecLabelSize(energyLabel.energyEfficiencyClass, labelSize)

            else -> 0
        },
        labelLabelTextStyle = typography.bodyLarge,
        marginTop = marginTop,
        hideDescriptionArea = hideDescriptionArea,
        hideDatasheetLinks = energyLabel.hideDatasheetLinks,
        energyEfficiencyClick = energyEfficiencyClick,
        productId = productId,
        hasVariants = hasVariants,
    )
}
