package com.velvevex.mobile.model.remote

/**
 * A store as the store API sends it and the config keeps it as the selected store. Every field
 * has a default, so an empty Store stands for "no store chosen" (empty storeId). x and y are the
 * longitude and latitude scaled by 100000; oh holds the opening hours as HTML.
 */
data class Store(
    val storeId: String = "",
    val warehouseKey: String = "",
    val street: String = "",
    val housenumber: String = "",
    val zipcode: String = "",
    val city: String = "",
    val citydistrict: String = "",
    val oh: String = "",
    val x: Int = 0,
    val y: Int = 0,
    val hasBakeshop: Boolean = false,
    val hasHotDrinks: Boolean = false,
    val hasNoFoodPromo: Boolean = false,
    val lidlPlus: Boolean = false,
    val hasDisabledParking: Boolean = false,
    val hasParking: Boolean = false,
    val hasPackingStation: Boolean = false,
    val taxFreeShoppingIsPossible: Boolean = false,
    val hasECharger: Boolean = false,
    val hasClickAndCollect: Boolean = false,
    val hasHotToGo: Boolean = false,
    val hasShopAndGo: Boolean = false,
    val hasRoastedChicken: Boolean = false,
    val hasOrangeJuice: Boolean = false,
    val positionId: String = "",
    val storeOperatorUrl: String? = null,
    val phone: String? = null,
    val dataPath: String = ""
)
