/*
 * Lists the three kinds of action a menu can carry.
 */
package com.velvevex.eci.service.remote.model.menu

enum class MenuActionType {
    NAVIGATION,
    ONLINESHOP,
    FLYER
}
