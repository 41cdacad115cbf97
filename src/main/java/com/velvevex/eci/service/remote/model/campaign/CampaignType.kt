/*
 * Names the campaign kinds; UNKNOWN is the type a Campaign gets when none is given.
 */
package com.velvevex.eci.service.remote.model.campaign

enum class CampaignType {
    REGULAR,
    PERMANENT,
    CHEAPER,
    SUPER_SATURDAY,
    PERMANENT_CHEAPER,
    HIGHLIGHT,
    CHEAPER_MONDAY,
    CHEAPER_THURSDAY,
    REGULAR_ONLINE,
    WEBVIEW,
    UNKNOWN
}
