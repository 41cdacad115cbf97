package app.product.model2

import app.resources.ColorResources
import app.resources.StringResources

/**
 * This model contains all available information needed to visually represent the signet in a
 * store availability product stock row under the store availability view.
 */
data class FenteRoSignet(
    val signetBackground: Int = ColorResources.signetBackground,
    val signetIcon: Int = -1,
    val signetText: Int = StringResources.signetText,
    val isVisible: Boolean = true
)
