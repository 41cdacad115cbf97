/*
 * Boolean preference entry; since value is the only constructor property, two instances are equal
 * exactly when their values match.
 */
package app.abtest

data class UseOldOffersAndShopEndpoints(override val value: Boolean = false) : Preference<Boolean>() {
    override val key = "config_use_old_offers_and_shop_endpoints"
    private val description = "if set to true, root and onlineshop will be used"
    override val type = Boolean::class.java
    override val defaultValue = false
}
