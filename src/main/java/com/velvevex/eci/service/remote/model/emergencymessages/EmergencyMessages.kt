/*
 * Wraps the messages bound to JSON key EmergencyMessages, defaulting to empty.
 */
package com.velvevex.eci.service.remote.model.emergencymessages

import com.fasterxml.jackson.annotation.JsonProperty

data class EmergencyMessages(
    @JsonProperty("EmergencyMessages") val emergencyMessages: List<EmergencyMessage> = emptyList()
)
