/*
 * Enumerates eleven campaign kinds ending with UNKNOWN; the declaration order fixes each value's
 * ordinal.
 */
package com.velvevex.mobile.model.remote.campaign

enum class CampaignType {
    REGULAR, PERMANENT, CHEAPER, SUPER_SATURDAY, PERMANENT_CHEAPER, HIGHLIGHT, CHEAPER_MONDAY, CHEAPER_THURSDAY, REGULAR_ONLINE,WEBVIEW,
    UNKNOWN
}
