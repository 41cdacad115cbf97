package com.velvevex.mobile.model.remote.flyer

/**
 * UNKOWN has ordinal 0; reordering constants changes every ordinal and compareTo result.
 */
enum class FlyerType {
    UNKOWN,
    HHZ,
    HHZ_PREVIEW,    // Preview of HHZ
    PVU,
    PVU_PREVIEW,    // Preview of PVU
    REISEN,
    REISEN_TF,
    SHOP
}
