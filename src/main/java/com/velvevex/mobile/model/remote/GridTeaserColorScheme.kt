/*
 * Lists the two color schemes a grid teaser can use.
 */
package com.velvevex.mobile.model.remote

enum class GridTeaserColorScheme {
    DARK,
    LIGHT
}
