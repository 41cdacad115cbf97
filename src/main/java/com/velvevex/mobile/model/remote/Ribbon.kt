/*
 * Describes a ribbon's title, icon name and colors as hex strings; text defaults to GREY and
 * background to MARK_DARKER.
 */
package com.velvevex.mobile.model.remote

private const val GREY = "#353B42"

const val WHITE = "#FFFFFF"

const val DANGER_BASE = "#E60A14"

private const val MARK_DARKER = "#F7A606"

data class Ribbon(
    val title: String = "",
    val textColor: String = GREY,
    val backgroundColor: String = MARK_DARKER,
    val iconName: String = ""
)
