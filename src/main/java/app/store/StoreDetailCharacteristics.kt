/*
 * Holds yes-or-no flags for a store's features and services, such as parking, charging and a
 * loyalty program.
 */
package app.store

/**
 * Every flag defaults to false, so a no-argument instance has none of these features.
 */
data class StoreDetailCharacteristics(
    val hasBakeShop: Boolean = false,
    val hasHotDrinks: Boolean = false,
    val hasNonFood: Boolean = false,
    val hasLoyaltyProgram: Boolean = false,
    val hasDisabledParking: Boolean = false,
    val hasPackingStation: Boolean = false,
    val hasParking: Boolean = false,
    val taxFreeShoppingIsPossible: Boolean = false,
    val hasECharger: Boolean = false,
    val hasClickAndCollect: Boolean = false,
    val hasHotToGo: Boolean = false,
    val hasShopAndGo: Boolean = false,
    val hasRoastedChicken: Boolean = false,
    val hasOrangeJuice: Boolean = false
)
