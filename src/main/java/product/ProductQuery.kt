/*
 * Describes a product lookup by id and country, and marks whether it is a variant.
 */
package product

interface ProductQuery {
    val isVariant: Boolean
    val productId: String
    val countryCode: String
}
