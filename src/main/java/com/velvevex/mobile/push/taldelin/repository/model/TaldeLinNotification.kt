/*
 * Holds push notification data; every field except pushDeviceType defaults to an empty string.
 */
package com.velvevex.mobile.push.taldelin.repository.model

data class TaldeLinNotification(
    val deviceToken: String = "",
    val contactKey: String = "",
    val countryCode: String = "",
    val pushDeviceType: String = "ANDROID_FIREBASE_V2",
    val orderId: String = ""
)
