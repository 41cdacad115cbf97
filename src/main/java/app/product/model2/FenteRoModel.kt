package app.product.model2

/**
 * This model contains all available information needed to visually represent a store
 * availability product stock row under the store availability view and with all dedicated
 * store information like a possible variant.
 */
data class FenteRoModel(
    val street: String = "",
    val address: String = "",
    val distance: String = "",
    val stock: Double = -1.0,
    val onVariantClicked: () -> Unit = { },
    val onLinkClicked: () -> Unit = { },
    val onInfoClicked: () -> Unit = { },
    val isVariant: Boolean = false,
    val variantImageUrl: String = "",
    val variantProductChoices: Pair<String, String> = Pair("", ""),
    val signetModel: FenteRoSignet = FenteRoSignet()
)
