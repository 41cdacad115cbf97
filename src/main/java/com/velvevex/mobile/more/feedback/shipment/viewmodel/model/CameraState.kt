/*
 * Enumerates two camera modes, PhotoStateCameraVisible and PhotoStateTakeScreenshot, carrying no
 * data.
 */
package com.velvevex.mobile.more.feedback.shipment.viewmodel.model

internal enum class CameraState {
    PhotoStateCameraVisible,
    PhotoStateTakeScreenshot
}
