/*
 * Maps a stored customer shopping card to the order user data model and back, rendering the card's
 * fields into a square QR bitmap on the forward path.
 */
package app.qrcode

import android.graphics.Bitmap
import app.barcode.BarcodeBitmapEncoder
import app.model.CustomerShoppingCardEntity
import com.google.zxing.BarcodeFormat
import checkout.userdata.OrderUserData

fun CustomerShoppingCardEntity.toCardModel(
    qrCodeUtils: BarcodeBitmapEncoder,
    qrCodeDimension: Int = 800,
): OrderUserData {
    // The QR code is encoded on every call, so converting the same card repeatedly produces a
    // fresh bitmap each time.
    val qrCode = createQrBitmap(qrCodeUtils, this, qrCodeDimension)
    return OrderUserData(
        id = this.id,
        countryCode = this.countryCode,
        userDataQrCode = qrCode,
        userDataPrivateCustomer = this.isPrivateCustomer,
        userDataName = this.name,
        userDataTaxNumber = this.taxNumber,
        userDataZip = this.zip,
        userDataTown = this.town,
        userDataStreet = this.street,
        userDataStreetType = this.streetType,
        userDataStreetNumber = this.streetNumber,
    )
}

private fun createQrBitmap(
    qrCodeUtils: BarcodeBitmapEncoder,
    customerShoppingCard: CustomerShoppingCardEntity,
    qrCodeDimension: Int,
): Bitmap {
    // Ten card fields are joined in this fixed order, with '^' between them and '^^^' after the
    // last. A card whose fields are all "x" yields x^x^x^x^x^x^x^x^x^x^^^. Position in the string
    // is the only thing marking which field is which, so reordering changes the meaning.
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
    // Width and height both take qrCodeDimension, so the bitmap is square; with the default it is
    // 800 by 800.
    return qrCodeUtils.encodeBitmap(input = qrCodeString, format = BarcodeFormat.QR_CODE, width = qrCodeDimension, height = qrCodeDimension)
}

/**
 * Copies back the ten fields the order model carries. The QR bitmap has no place on the entity and
 * is dropped.
 */
fun OrderUserData.toShoppingCard(): CustomerShoppingCardEntity {
    return CustomerShoppingCardEntity(
        id = this.id,
        countryCode = this.countryCode,
        isPrivateCustomer = this.userDataPrivateCustomer,
        name = this.userDataName,
        taxNumber = this.userDataTaxNumber,
        zip = this.userDataZip,
        town = this.userDataTown,
        street = this.userDataStreet,
        streetType = this.userDataStreetType,
        streetNumber = this.userDataStreetNumber,
    )
}
