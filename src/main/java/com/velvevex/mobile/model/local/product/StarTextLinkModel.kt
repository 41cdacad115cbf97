/*
 * Holds a styled legal notice, the StaticPageType it links to, an optional secondary notice with
 * dialog text, a page title and a padding flag.
 */
package com.velvevex.mobile.model.local.product

import android.text.Spannable
import android.text.SpannableString

import com.velvevex.mobile.model.remote.staticpages.StaticPageType

/**
 * Every property has a default, so StarTextLinkModel() gives an empty notice with TYPE_NOT_SET.
 */
data class StarTextLinkModel(
    val legalNotice: Spannable = SpannableString(""),
    val staticPageType: StaticPageType = StaticPageType.TYPE_NOT_SET,
    val secondaryNotice: Spannable? = null,
    val secondaryDialogTitle: String? = null,
    val secondaryContent: String? = null,
    val staticPageTitle: String = "",
    val is32DpPadding: Boolean = false
)
