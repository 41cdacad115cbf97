/*
 * Offer kinds, matched against JSON text by their lowercase constant names link and product.
 */
package com.velvevex.eci.service.remote.model.snapandbuy

enum class Type {
    link,
    product
}
