/*
 * Lists the two options, Offers and OnlineShop, that start-screen code can choose between.
 */
package com.velvevex.eci.ui.start.view.enums

enum class OffersAndShopType {
    Offers,
    OnlineShop
}
