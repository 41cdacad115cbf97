package app.qrcode

import android.graphics.Bitmap
import app.barcode.BarcodeBitmapEncoder
import app.model.CustomerShoppingCardEntity
import F6.a_2
import checkout.userdata.OrderUserData

fun CustomerShoppingCardEntity.toCardModel(
    qrCodeUtils: BarcodeBitmapEncoder,
    qrCodeDimension: Int = 800,
): OrderUserData {
    // The QR text uses prefix, customerId and furtherFlag. OrderUserData has no fields for these,
    // so the bitmap is their only trace in the result.
    val qrCode = createQrBitmap(qrCodeUtils, this, qrCodeDimension)
    return OrderUserData(
        id = this.id,
        countryCode = this.countryCode,
        qrCode = qrCode,
        isPrivateCustomer = this.isPrivateCustomer,
        fullName = this.name,
        taxId = this.taxNumber,
        zip = this.zip,
        town = this.town,
        streetName = this.street,
        streetType = this.streetType,
        houseNumber = this.streetNumber,
    )
}

private fun createQrBitmap(
    qrCodeUtils: BarcodeBitmapEncoder,
    customerShoppingCard: CustomerShoppingCardEntity,
    qrCodeDimension: Int,
): Bitmap {
    // There are ten fields in a fixed order joined by "^", then a trailing "^^^". That makes
    // twelve carets, and the last three positions are empty. This order differs from the
    // OrderUserData property order (town comes before streetNumber, street near the end). A reader
    // of the code finds fields by position, so reordering changes their meaning.
    val qrCodeString = customerShoppingCard.prefix +
        "^" +
        customerShoppingCard.name +
        "^" +
        customerShoppingCard.town +
        "^" +
        customerShoppingCard.streetNumber +
        "^" +
        customerShoppingCard.customerId +
        "^" +
        customerShoppingCard.taxNumber +
        "^" +
        customerShoppingCard.zip +
        "^" +
        customerShoppingCard.furtherFlag +
        "^" +
        customerShoppingCard.street +
        "^" +
        customerShoppingCard.streetType +
        "^^^"
    // The QR bitmap is square: width and height both use qrCodeDimension, 800 by default.
    return qrCodeUtils.encodeBitmap(text = qrCodeString, barcodeFormat = a_2.QR_CODE, width = qrCodeDimension, height = qrCodeDimension)
}

/**
 * prefix, customerId, furtherFlag and the QR bitmap are not set here. Those fields take the
 * constructor defaults, so converting to a card model and back does not restore them.
 */
fun OrderUserData.toShoppingCard(): CustomerShoppingCardEntity {
    return CustomerShoppingCardEntity(
        id = this.id,
        countryCode = this.countryCode,
        isPrivateCustomer = this.isPrivateCustomer,
        name = this.fullName,
        taxNumber = this.taxId,
        zip = this.zip,
        town = this.town,
        street = this.streetName,
        streetType = this.streetType,
        streetNumber = this.houseNumber,
    )
}
