/*
 * Request data for a back-in-stock alert, linking a push device token and type to a country and
 * ERP number.
 */
package com.velvevex.mobile.push.backinstock.repository.model

import com.velvevex.mobile.push.mobileserver.repository.model.PushDevice

data class BackInStockNotificationRequest(
    val deviceToken: String = "",
    val countryCode: String = "",
    val pushDeviceType: PushDevice.PushDeviceType = PushDevice.PushDeviceType.ANDROID_FIREBASE_V2,
    val erpNumber: String = ""
)
