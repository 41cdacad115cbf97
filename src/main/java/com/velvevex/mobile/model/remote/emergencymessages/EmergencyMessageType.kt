/*
 * Each emergency message kind is a stateless singleton in a closed hierarchy, so a `when` over the
 * kinds can be exhaustive without an else branch.
 */
package com.velvevex.mobile.model.remote.emergencymessages

sealed class EmergencyMessageType {
    object Checkout : EmergencyMessageType()
    object DeprecateMode : EmergencyMessageType()
    object UpdateReminder : EmergencyMessageType()
    object CertificateError : EmergencyMessageType()
    object MobileServerError : EmergencyMessageType()
    object CertificateErrorDueToCustomDeviceTime : EmergencyMessageType()
    object Unknown : EmergencyMessageType()
}
