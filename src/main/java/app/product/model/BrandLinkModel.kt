/*
 * Holds a brand link's display state and a replaceable click callback.
 */
package app.product.model

data class BrandLinkModel(
    val visible: Boolean = false,
    val titleText: String = "",
    val linkText: String = "",
    var onLinkClick: () -> Unit = {}
) {
    fun invokeLinkClick() = onLinkClick.invoke()
}
