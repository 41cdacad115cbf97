/*
 * Back-in-stock notification request. pushDeviceType defaults to ANDROID_FIREBASE, and the other
 * fields default to empty strings.
 */
package com.velvevex.eci.service.remote.model

import com.velvevex.eci.model.PushDevice

data class BackInStockNotificationRequest(
    val deviceToken: String = "",
    val countryCode: String = "",
    val pushDeviceType: PushDevice.PushDeviceType = PushDevice.PushDeviceType.ANDROID_FIREBASE,
    val erpNumber: String = ""
)
