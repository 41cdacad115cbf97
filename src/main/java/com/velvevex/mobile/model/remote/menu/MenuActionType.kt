/*
 * Action kinds for a menu, which parcels store by constant name.
 */
package com.velvevex.mobile.model.remote.menu

enum class MenuActionType {
    NAVIGATION, ONLINESHOP, FLYER;
}
