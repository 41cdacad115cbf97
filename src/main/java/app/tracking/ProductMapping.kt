package app.tracking

import products.ProductFactory
import com.google.android.gms.analytics.ecommerce.Product
import com.velvevex.mobile.model.remote.Product as RemoteProduct
import kotlin.jvm.JvmOverloads

/**
 * This file contains Extension Functions for Product(Domain Model) that help us convert
 * to different representations of Product.
 */

// Converts to a Google Analytics e-commerce Product, passing the position and quantity along
// together with the selected ERP number.
@JvmOverloads
fun RemoteProduct.toEcommerceProduct(position: Int = 0, quantity: Int = 0): Product =
    ProductFactory.createProduct(this, position, quantity, this.selectErpNumber())


// If both ERP numbers are set then the main ERP number is used.
// Otherwise we fall back to normal erp number.
fun RemoteProduct.selectErpNumber() = if (this.hasBothErpNumbers()) this.mainErpNumber else this.erpNumber

/**
 * Empty strings count as unset, so a product with only a main ERP number falls back to erpNumber,
 * which is then the empty string passed to ProductFactory.createProduct.
 */
fun RemoteProduct.hasBothErpNumbers() = this.erpNumber.isNotEmpty() && this.mainErpNumber.isNotEmpty()
