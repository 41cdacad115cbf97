/*
 * Display modes for a flyer; Flyer's displayType defaults to UNKOWN.
 */
package com.velvevex.eci.service.remote.model.flyer

enum class FlyerDisplayType {
    UNKOWN,
    WEBVIEW,
    DOWNLOAD
}
