/*
 * Push notification data: device token, country code, device type and order ID, with the type
 * defaulting to ANDROID_FIREBASE and the strings to empty.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.PushDevice

data class TaldeLinNotification(
    val deviceToken: String = "",
    val countryCode: String = "",
    val pushDeviceType: PushDevice.PushDeviceType = PushDevice.PushDeviceType.ANDROID_FIREBASE,
    val orderId: String = ""
)
