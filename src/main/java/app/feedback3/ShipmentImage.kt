/*
 * Holds one attached image's content, with the MIME type defaulting to PNG.
 */
package app.feedback3

data class ShipmentImage(
    val content: String,
    val mimeType: String = "image/png"
)
