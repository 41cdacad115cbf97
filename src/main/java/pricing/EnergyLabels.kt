/*
 * Maps remote energy labels to display models for the product views, one model per label in the
 * same order. Sizes, margin, font style and typography are shared by every label of the call,
 * while colour, texts, URLs and the label image come from each label itself.
 */
package pricing

import android.graphics.Color
import app.translation.TranslationFormatter
import app.ui.helpers.dpToPxRounded
import com.velvevex.mobile.model.local.product.EecType
import com.velvevex.mobile.model.local.product.EnergyEfficiencyClick
import com.velvevex.mobile.model.local.product.EnergyLabelModel
import com.velvevex.mobile.model.remote.EnergyLabel
import com.velvevex.mobile.model.remote.EnergyLabelType
import resources.DefaultSizes
import resources.PriceStrings
import typography.DefaultTypographyStyles
import typography.TypographyStyles

/**
 * Default height, width and margin are dp values converted to pixels when the call is made;
 * labelSize and productId have no default and must be given.
 */
fun List<EnergyLabel>?.mapEnergyLabels(translationUtils: TranslationFormatter,
                    energyLabelHeight: Int = 27.dpToPxRounded(),
                    energyLabelWidth: Int = 60.dpToPxRounded(),
                    energyLabelFontStyle: Int = DefaultSizes.defaultEnergyLabelFontStyle,
                    marginTop: Int = 8.dpToPxRounded(),
                    energyEfficiencyClick: ((String, Long, Boolean, EecType?) -> Unit)? = null,
                    labelSize: LabelSize, productId: Long,
                    hasVariants : Boolean = false,
                    hideDescriptionArea: Boolean = false,
                    typography: TypographyStyles = DefaultTypographyStyles(),
) : List<EnergyLabelModel>? {

    // A null receiver gives null rather than an empty list; an empty list maps to an empty list.
    return this?.map {
        // The colour code goes through Color.parseColor, which throws on a string it cannot parse.
        // The click callback, if given, is wrapped anew for each label; without it
        // onEnergyEfficiencyClick stays null.
        EnergyLabelModel(
            labelText               = it.labelText,
            energyEfficiencyClass   = it.energyEfficiencyClass,
            dataSheetText           = translationUtils.getTranslatedString(PriceStrings.energyLabelText),
            energyLabelUrl          = it.energyLabelUrl,
            dataSheetUrl            = it.dataSheetUrl,
            marginTop               = marginTop,
            background              = Color.parseColor(it.colorCode),
            labelHeight             = energyLabelHeight,
            labelWidth              = energyLabelWidth,
            energyLabelFontStyle    = energyLabelFontStyle,
            energyLabelTextStyle    = typography.bodyLarge(),
            onEnergyEfficiencyClick = energyEfficiencyClick?.let { EnergyEfficiencyClick(it) },
            labelImage              =
             if (it.type == EnergyLabelType.PAST_2021)
                 EnergyLabelMapper().getEecLabelSize(it.energyEfficiencyClass, labelSize)
             else
                   0, // labels other than PAST_2021 get no size
            hideDatasheetLink         = it.hideDatasheetLinks,
            productId                 = productId,
            hideDescriptionArea = hideDescriptionArea,
            hasVariants = hasVariants
            )

    }
}
