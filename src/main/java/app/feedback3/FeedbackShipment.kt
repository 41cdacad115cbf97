/*
 * Carries a feedback message, its rating, the platform, the bundle version and any attached
 * images.
 */
package app.feedback3

data class FeedbackShipment(
    val message: String,
    val rating: Int,
    val platform: String,
    val bundleVersion: String,
    val images: List<ShipmentImage>
)
