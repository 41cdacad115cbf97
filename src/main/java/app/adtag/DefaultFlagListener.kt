/*
 * Supplies an empty default for productDeliveryServicesDropdown's onFlagClicked, so expanding or
 * collapsing the card reports to nothing.
 */
package app.adtag

object DefaultFlagListener : (Boolean, String) -> Unit {
    override fun invoke(isFlagClicked: Boolean, erpNumber: String) = onFlagClick(isFlagClicked, erpNumber)
    private fun onFlagClick(isFlagClicked: Boolean, erpNumber: String) {
        // Default no-op for flag toggles.
    }
}
