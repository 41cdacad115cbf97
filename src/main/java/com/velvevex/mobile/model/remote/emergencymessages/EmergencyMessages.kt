/*
 * Holds the list read from the JSON property EmergencyMessages, defaulting to an empty list.
 */
package com.velvevex.mobile.model.remote.emergencymessages

import com.fasterxml.jackson.annotation.JsonProperty

data class EmergencyMessages(
    @JsonProperty("EmergencyMessages") val emergencyMessages: List<EmergencyMessage> = emptyList()
)
