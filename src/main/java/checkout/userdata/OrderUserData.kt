/*
 * Holds one order's editable customer name, tax number and address parts, plus an optional QR
 * bitmap.
 */
package checkout.userdata

import android.graphics.Bitmap

class OrderUserData(
    val id: Long,
    val countryCode: String,
    val userDataQrCode: Bitmap?,
    var userDataPrivateCustomer: Boolean,
    var userDataName: String,
    var userDataTaxNumber: String,
    var userDataZip: String,
    var userDataTown: String,
    var userDataStreet: String,
    var userDataStreetType: String,
    var userDataStreetNumber: String
) {
    /**
     * Joins zip, town, street, street type and number in that order with single spaces, so an
     * empty part still leaves its space behind.
     */
    val fullAddress: String
        get() = listOf(userDataZip, userDataTown, userDataStreet, userDataStreetType, userDataStreetNumber).joinToString(" ")
}
