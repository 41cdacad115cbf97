/*
 * Mutable, serializable record of a device registered for push; country and platform type stay
 * null until set, numeric fields start at zero.
 */
package com.velvevex.mobile.push.mobileserver.repository.model

import com.velvevex.mobile.model.remote.Country
import java.io.Serializable

data class PushDevice(
    var pushDeviceId: Long = 0,
    var deviceToken: String = "",
    var country: Country? = null,
    var pushDeviceType: PushDeviceType? = null,
    var sdkVersion: Int = 0
) : Serializable {
    enum class PushDeviceType {
        IOS,
        ANDROID,
        ANDROID_FIREBASE,
        ANDROID_FIREBASE_V2
    }

    companion object {
        /**
         * Changing this id stops earlier serialized instances from being deserialized.
         */
        private const val serialVersionUID: Long = 0L // that is needed for serialization
    }
}
