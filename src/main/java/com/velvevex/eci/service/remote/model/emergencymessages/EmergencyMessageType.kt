/*
 * Closed set of message types as singleton objects, held in EmergencyMessage.trackingType, which
 * defaults to Unknown.
 */
package com.velvevex.eci.service.remote.model.emergencymessages

sealed class EmergencyMessageType {
    object Checkout : EmergencyMessageType()
    object DeprecateMode : EmergencyMessageType()
    object UpdateReminder : EmergencyMessageType()
    object CertificateError : EmergencyMessageType()
    object MobileServerError : EmergencyMessageType()
    object Unknown : EmergencyMessageType()
}
