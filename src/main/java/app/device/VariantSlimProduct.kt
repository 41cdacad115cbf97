package app.device

import com.velvevex.mobile.model.local.SlimProduct
import com.velvevex.mobile.model.remote.Product
import com.velvevex.mobile.model.remote.product.ProductVariant

/**
 * The slim product of this variant: the product with the variant's values applied, carrying the
 * variant's ERP number.
 */
fun ProductVariant.toVariantSlimProduct(product: Product): SlimProduct =
    product.withVariant(erpNumber).toSlimProduct(erpNumber)
