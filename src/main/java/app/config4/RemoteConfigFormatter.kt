package app.config4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Describes the active remote configuration for the log: its keys in order, each with its value.
 */
object RemoteConfigFormatter {
    fun describe(remoteConfig: FirebaseRemoteConfig): String =
        remoteConfig.all.entries
            .sortedBy { it.key }
            .joinToString(", ") { "${it.key}=${it.value.asString()}" }
}
