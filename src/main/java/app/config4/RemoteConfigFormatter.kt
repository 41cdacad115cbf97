package app.config4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The active remote configuration as text for the log: one "key = value" line per key.
 */
object RemoteConfigFormatter {
    fun describe(firebaseRemoteConfig: FirebaseRemoteConfig): String =
        firebaseRemoteConfig.all.entries.sortedBy { it.key }.joinToString("\n") { (key, value) ->
            "$key = ${value.asString()}"
        }
}
