/*
 * Holds three tracking handlers for PDF download and product detail events.
 */
package app.tracking2

data class TrackingCallback(
    val onDownloadPdf: (pageId: String?) -> Unit,
    val onProductDetailOpened: (id: String) -> Unit,
    val onProductDetailScreen: (discountId: String?) -> Unit
)
