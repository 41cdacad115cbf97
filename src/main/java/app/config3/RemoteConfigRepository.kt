/*
 * Reads typed values from Firebase Remote Config and loads its in-app defaults, as a base for a
 * country configuration service. getConfigValue picks the Firebase getter from the requested type
 * and falls back to the key's default. observeConfig reads again whenever the shared status flow
 * changes, so subclasses publish new data by updating mutableConfigState. Because fetchDefaults
 * picks its resource from language, it has to run after language is set.
 */
package app.config3

import android.content.res.Resources
import app.config4.RemoteConfigResolver
import app.remoteconfig.ConfigStatus
import app.remoteconfig.CountryConfigService
import app.remoteconfig.KeyedConfig
import app.resources3.ResourceIds
import appsupport.JsonParser
import failure.MessageException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

abstract class RemoteConfigRepository(
    protected val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val firebaseRemoteConfigDefaults: RemoteConfigResolver,
) : CountryConfigService {

    /**
     * Starts at ConfigStatus.Default and only subclasses can write it; callers see it read-only
     * through status.
     */
    protected val mutableConfigState = MutableStateFlow(ConfigStatus.Default)

    override val status: Flow<ConfigStatus>
        get() = mutableConfigState

    /**
     * Empty until a subclass assigns it, and fetchDefaults uses whatever value it holds when
     * called.
     */
    protected var language: String = ""
    protected var region: String = ""
    protected var market: String = ""

    override fun <T> getConfigValue(
        configuration: KeyedConfig<T>,
    ): T {
        // The branch follows the class object stored in the key, so any type other than the six
        // listed is parsed as JSON from the key's string value.
        val value: Any? = when (configuration.type) {
            String::class.java ->
                firebaseRemoteConfig.getString(configuration.key)
            Boolean::class.java -> firebaseRemoteConfig.getBoolean(
                configuration.key,
            )
            Long::class.java -> firebaseRemoteConfig.getLong(configuration.key)
            // Read as a long and narrowed with toInt, so a value outside the Int range wraps
            // instead of failing.
            Int::class.java -> firebaseRemoteConfig.getLong(configuration.key).toInt()
            Double::class.java ->
                firebaseRemoteConfig.getDouble(configuration.key)
            Float::class.java ->
                firebaseRemoteConfig.getDouble(configuration.key).toFloat()
            else -> {
                val string = firebaseRemoteConfig.getString(configuration.key)

                JsonParser.fromJson(string, configuration.type)
            }
        }

        if (value == null) {
            Timber.i(
                "Configuration (${configuration.key}) could not be found. " +
                    "Returning default: ${configuration.defaultValue}",
            )
        }

        @Suppress("UNCHECKED_CAST")
        return value as T? ?: configuration.defaultValue
    }

    override fun <T> observeConfig(
        configuration: KeyedConfig<T>,
    ): Flow<T> {
        // A state flow replays its current value, so each collector gets one read at once and
        // another after every status change.
        return flow {
            this@RemoteConfigRepository.mutableConfigState.collect {
                emit(getConfigValue(configuration))
            }
        }
    }

    protected suspend fun fetchDefaults() {
        // Suspends until the defaults task completes. Success resumes normally, and failure
        // resumes with MessageException, which the caller receives as a thrown exception.
        suspendCoroutine { continuation ->
            val onCompleteListener = OnCompleteListener<Void> {
                if (it.isSuccessful) {
                    Timber.i("setting defaults succeeded.")
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWithException(
                        MessageException("setting defaults has failed."),
                    )
                }
            }
            try {
                firebaseRemoteConfig.setDefaultsAsync(
                    firebaseRemoteConfigDefaults
                        .findDefaultsResource(this@RemoteConfigRepository.language),
                ).addOnCompleteListener(onCompleteListener)
            } catch (e: Resources.NotFoundException) {
                // Fall back to the bundled defaults when the language-specific resource is missing
                Timber.d(e)
                firebaseRemoteConfig.setDefaultsAsync(ResourceIds.remoteConfigDefaults)
                    .addOnCompleteListener(onCompleteListener)
            }
        }
    }
}
