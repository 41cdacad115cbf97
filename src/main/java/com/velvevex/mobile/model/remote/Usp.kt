/*
 * Holds a text string and an icon string, both defaulting to empty.
 */
package com.velvevex.mobile.model.remote

data class Usp(
    val text: String = "",
    val icon: String = "",
)
