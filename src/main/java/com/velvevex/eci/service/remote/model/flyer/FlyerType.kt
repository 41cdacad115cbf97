/*
 * Flyer categories; Flyer's flyerType defaults to UNKOWN, first of eight constants.
 */
package com.velvevex.eci.service.remote.model.flyer

enum class FlyerType {
    UNKOWN,
    HHZ,
    HHZ_PREVIEW,
    PVU,
    PVU_PREVIEW,
    REISEN,
    REISEN_TF,
    SHOP,
}
