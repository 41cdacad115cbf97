/*
 * Ways a flyer can be shown; UNKOWN is the default in Flyer.
 */
package com.velvevex.mobile.model.remote.flyer

enum class FlyerDisplayType {
    UNKOWN,
    WEBVIEW,
    DOWNLOAD,
    EXTERNAL_BROWSER
}
