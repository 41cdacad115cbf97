package app.remoteconfig

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * Every accessor is keyed by a ConfigEntry. getValueNow reads immediately, while asFlow and
 * asLiveData keep emitting as values change.
 */
interface ConfigRepository {
    /**
     * Status of the repository.
     * Use this to keep track of the current status
     */
    val status: Flow<ConfigStatus>

    /**
     * Returns a LiveData that updates with every new emission
     */
    fun <T> asLiveData(configuration: ConfigEntry<T>): LiveData<T>

    /**
     * Returns a Flow that updates with every new emission
     */
    fun <T> asFlow(configuration: ConfigEntry<T>): Flow<T>

    /**
     * Saves [configuration].
     */
    suspend fun <T> save(configuration: ConfigEntry<T>)

    /**
     * Returns the current value of [configuration]
     */
    fun <T> getValueNow(configuration: ConfigEntry<T>): T

    /**
     * Clears all values
     */
    fun clear()

    /**
     * Tries to refresh the [configuration]
     */
    suspend fun <T> refresh(configuration: ConfigEntry<T>)
}
