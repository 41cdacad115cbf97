/*
 * Reads and writes typed config entries through ConfigStore, choosing one of two stores per entry
 * by its isEnabled() flag. Two eagerly shared StateFlows cache both stored lists, so getValueNow
 * can answer synchronously and save can suspend until its write shows up in the matching cache.
 * The read paths turn stored text into the entry's declared type and fall back to defaultValue
 * when it is null or cannot be parsed. clear moves loadState through IsInitializing, and
 * ReadyStateCollector sets it to Ready once both caches emit.
 */
package app.config3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.ConfigEntity
import app.remoteconfig.ConfigEntry
import app.remoteconfig.ConfigStatus
import app.ui.helpers.anyMatch
import app.ui.helpers.distinctUntilChanged
import app.ui.helpers.toBooleanOrNull
import appsupport.JsonParser
import data.config.ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transform
import logging.Logger
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the given dispatcher, so the shared caches below start
 * collecting in this scope as soon as the object is built.
 */
class ConfigRepository(
    private val configDao: ConfigStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : app.remoteconfig.ConfigRepository, CoroutineScope {
    /**
     * Starts at Default, becomes IsInitializing in clear and Ready in ReadyStateCollector; status
     * exposes it read-only.
     */
    val loadState = MutableStateFlow<ConfigStatus>(ConfigStatus.Default)

    override val coroutineContext: CoroutineContext = dispatcher

    /**
     * Eagerly starts collecting at construction, and the value stays an empty list until the store
     * first emits, so getValueNow returns defaults until then.
     */
    private val storedEntries =
        configDao.observeAllConfigs().stateIn(this, SharingStarted.Eagerly, listOf())
    /**
     * Cache for entries whose isEnabled() is false, used by save and getValueNow.
     */
    private val defaultEntries = configDao.getAllConfigs().stateIn(
        this, SharingStarted.Eagerly, listOf()
    )

    override val status: Flow<ConfigStatus>
        get() = loadState

    @Suppress("UNCHECKED_CAST")
    override fun <T> asLiveData(
        configuration: ConfigEntry<T>
    ): LiveData<T> =
        configuration.run {
            (if (isEnabled())
                configDao.getLiveConfigValue(key) else
                configDao.getLiveConfigText(key)
            ).distinctUntilChanged().map {
                (when (type) {
                    String::class.java -> it
                    Boolean::class.javaPrimitiveType -> it.toBooleanOrNull
                    Long::class.javaPrimitiveType -> it?.toLongOrNull()
                    Int::class.javaPrimitiveType -> it?.toIntOrNull()
                    Double::class.javaPrimitiveType -> it?.toDoubleOrNull()
                    Float::class.javaPrimitiveType -> it?.toFloatOrNull()
                    else -> JsonParser.fromJson(it ?: "", type)
                } ?: defaultValue) as T
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> asFlow(
        configuration: ConfigEntry<T>
    ): Flow<T> =
        configuration.run {
            (if (isEnabled())
                configDao.observeConfigText(key) else
                configDao.observeConfigValue(key)
                    ).transform<String?, T> {
                // Runs the same text-to-type mapping once per upstream emission.
                emit((when (type) {
                    String::class.java -> it
                    Boolean::class.javaPrimitiveType -> it.toBooleanOrNull
                    Long::class.javaPrimitiveType -> it?.toLongOrNull()
                    Int::class.javaPrimitiveType -> it?.toIntOrNull()
                    Double::class.javaPrimitiveType -> it?.toDoubleOrNull()
                    Float::class.javaPrimitiveType -> it?.toFloatOrNull()
                    else -> JsonParser.fromJson<T>(it ?: "", type)
                } ?: defaultValue) as T)
            }
        }

    override suspend fun <T> save(configuration: ConfigEntry<T>) {
        // A blank key is logged and nothing is written.
        if (configuration.key.isEmpty()) return Logger.log(
            "configuration key of $configuration is " +
                    "empty. not added to database."
        )

        // Listed primitives are stored via toString, so true becomes "true"; every other type is
        // stored as JSON text.
        val value = when (configuration.type) {
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType -> configuration.value.toString()

            else -> JsonParser.toJson(configuration.value)
        }
        // Waits until the stored entries reflect the written value
        (if (!configuration.isEnabled()) {
            configDao.setCountryConfig(
                configuration.key, value, true
            )
            // takeWhile keeps the flow alive while no cached entry has this key and value; the
            // first matching list ends it, so collect returns only after the cache holds the
            // write.
            defaultEntries.takeWhile { entries ->
                !entries.anyMatch {
                    it.id == configuration.key && it.value == value
                }
            }
        } else {
            configDao.setGlobalConfig(
                configuration.key,
                value
            )
            // Same wait as above, against the enabled-entry cache.
            storedEntries.takeWhile { entries ->
                !entries.anyMatch {
                    it.id == configuration.key && it.value == value
                }
            }
        }).collect()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValueNow(
        configuration: ConfigEntry<T>
    ): T {
        // Picks the cache with the same isEnabled rule that save uses.
        val entries
                : StateFlow<List<ConfigEntity>> =
            if (configuration.isEnabled())
                storedEntries else
                defaultEntries

        val entry = entries.value.find {
            it.id == configuration.key
        }
        val value = entry?.let {
            // A stored null value yields null, which ends in defaultValue.
            it.value ?: return@let null
            when (configuration.type) {
                String::class.java -> it.value
                Long::class.java -> it.value.toLongOrNull()
                Int::class.java -> it.value.toIntOrNull()
                Float::class.java -> it.value.toFloatOrNull()
                Double::class.java -> it.value.toDoubleOrNull()
                // Only exact "true" or "false" parse, so "TRUE" or "1" return the default.
                Boolean::class.java -> when (it.value) {
                    "true", "false" -> it.value.toBooleanOrNull
                    else -> null
                }
                else -> JsonParser.fromJson<T>(
                    it.value, configuration.type
                )
            }
        }
        return (value as T?) ?: configuration.defaultValue
    }

    override fun clear() {
        launch(dispatcher) {
            // From Default it emits IsInitializing and goes on to collect; from Ready it emits
            // IsInitializing and stops; any other state returns unchanged.
            when (loadState.value) {
                ConfigStatus.Default -> loadState.emit(ConfigStatus.IsInitializing)
                ConfigStatus.Ready -> return@launch loadState.emit(
                    ConfigStatus.IsInitializing
                )
                else -> return@launch
            }
            // Both inputs are StateFlows holding a value, so a pair arrives at once and again on
            // every change; the collection never completes, so this coroutine keeps running.
            storedEntries.combine(defaultEntries) { stored, defaults -> stored to defaults }
                .collect(ReadyStateCollector())
        }
    }

    override suspend fun <T> refresh(
        configuration: ConfigEntry<T>
    ) {
        // Enabled entries go to deleteConfigValue, others to updateConfigValue.
        configuration.run {
            if (isEnabled())
                configDao.deleteConfigValue(key) else
                configDao.updateConfigValue(key)
        }
    }

    /** Observes changes to the enabled and disabled configs
     * and updates state when a change occurs.*/
    inner class ReadyStateCollector :
        FlowCollector<Pair<List<ConfigEntity>, List<ConfigEntity>>> {

        /**
         * The pair is ignored; every change re-emits Ready, and MutableStateFlow drops equal
         * repeats.
         */
        override suspend fun emit(
            value: Pair<List<ConfigEntity>, List<ConfigEntity>>
        ) {
            emitReadyState()
        }

        private suspend fun emitReadyState() {
            loadState.emit(ConfigStatus.Ready)
        }
    }
}
