/*
 * Keeps configuration entries keyed by id, each tied to a country code, and leaves reads,
 * observation, insert, update and delete to subclasses. The two concrete setters build a
 * ConfigEntity and hand it to insertConfigEntity. Global entries always use the fixed "GLOBAL"
 * code. Country entries first read the stored COUNTRY_CODE entry, so that entry must exist before
 * setCountryConfig can store anything.
 */
package data.config

import app.model.ConfigEntity
import app.country.CountryCodeNotSetException
import app.logging.Logger
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

abstract class ConfigStore {
    abstract fun getConfigValue(
        id: String
    ): String?

    abstract fun getLiveConfigValue(
        id: String
    ): LiveData<String?>

    abstract fun observeConfigValue(
        id: String
    ): Flow<String>

    abstract fun observeConfigText(
        id: String
    ): Flow<String>

    abstract fun getAllConfigs(): Flow<List<ConfigEntity>>

    abstract fun observeAllConfigs(): Flow<List<ConfigEntity>>

    abstract fun insertConfigEntity(
        entity: ConfigEntity
    )

    abstract suspend fun updateConfigValue(
        id: String
    ): Int

    abstract suspend fun deleteConfigValue(
        id: String
    ): Int

    abstract fun getLiveConfigText(id: String): LiveData<String?>


    /**
     * Does not depend on COUNTRY_CODE, so it can store values before a country is set.
     */
    open suspend fun setGlobalConfig(
        id: String,
        value: String
    ) {
        insertConfigEntity(ConfigEntity(countryCode = "GLOBAL",  id = id, value = value))
    }

    open suspend fun setCountryConfig(
        id: String,
        value: String,
        ignoreException: Boolean
    ) {
        // A missing COUNTRY_CODE entry (null) becomes an empty string, so null and empty both take
        // the branch below.
        val countryCode = getConfigValue("COUNTRY_CODE") ?: ""
        if (countryCode.isEmpty()) {
            // With ignoreException true, the value is dropped and only a debug log is written, so
            // the caller gets no signal that nothing was stored.
            if(!ignoreException) {
                throw CountryCodeNotSetException()
            } else {
                Logger.d("CountryCode not yet set! $id was NOT stored in the DB!")
            }
        } else {
            insertConfigEntity(
                ConfigEntity(
                    countryCode = countryCode,
                    id = id,
                    value = value
                )
            )
        }
    }

}
