/*
 * Holds one award's title, subtitle, image URL and link, each defaulting to empty.
 */
package com.velvevex.mobile.model.remote.awardscontainer

data class Award(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val url: String = "",
)
