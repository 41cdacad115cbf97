package app.salesforce

/**
 * Cart and product events for the marketing cloud. The Salesforce Marketing Cloud SDK is not
 * served, so this plain stand-in reports nothing; it holds only the members that its callers use.
 */
open class SalesforceRepository {

    /**
     * The product's cart quantity (null when unknown) and its unit price, for the marketing
     * cloud's cart view.
     */
    open fun syncProduct(productCode: String, quantity: Int?, price: Double) = Unit
}
