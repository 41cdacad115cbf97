/*
 * Lists the five menu kinds a menu can declare, including TAB_V2.
 */
package com.velvevex.eci.service.remote.model.menu

enum class MenuType {
    TAB,
    LEFT,
    RIGHT,
    MORE,
    TAB_V2
}
