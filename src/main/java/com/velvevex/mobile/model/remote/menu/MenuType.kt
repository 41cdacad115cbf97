/*
 * Lists the menu kinds TAB, LEFT, RIGHT, MORE and TAB_V2 as constants.
 */
package com.velvevex.mobile.model.remote.menu

enum class MenuType {
    TAB,
    LEFT,
    RIGHT,
    MORE,
    TAB_V2
}
