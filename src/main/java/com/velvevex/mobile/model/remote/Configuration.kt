/*
 * Parcelable and Serializable holder for the configuration entries read from JSON key
 * "configurationEntries"; entries may be null.
 */
package com.velvevex.mobile.model.remote

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Configuration(
    
    @JsonProperty("configurationEntries")
    var configurationEntries: List<ConfigurationEntry?> = emptyList()

) : Parcelable, Serializable
