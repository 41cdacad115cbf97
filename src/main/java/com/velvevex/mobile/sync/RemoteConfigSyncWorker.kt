/*
 * Syncs remote config for the country passed in input data and tells the config manager whether
 * the country and the app version are unchanged since the last stored values. It writes the
 * current version code to versionCode before anything else. With a non-empty country it then syncs
 * and stores the new version. A missing or empty country fails without syncing.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.abtest.Preference

private const val APP_VERSION_CODE = 44600242

class RemoteConfigSyncWorker(
    private val configRepository: ConfigManager,
    appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO){
        val countryCode = inputData.getString("countryCode") ?: ""
        val lastCountryCode: String = configRepository.getConfig(Preference.CountryCode())
        // The stored version is read as a Number and narrowed to Int so it can be compared with
        // the constant.
        val lastVersionCode = (configRepository.getConfig(Preference.AppVersionCode()) as Number).toInt()

        configRepository.versionCode = APP_VERSION_CODE.toString()

        // Neither the country nor the app version changed since the last sync
        val isUpToDate = countryCode == lastCountryCode && APP_VERSION_CODE == lastVersionCode

        if (countryCode.isNotEmpty()) {
            configRepository.syncConfig(countryCode, isUpToDate)
            configRepository.updateLocalConfig(Preference.AppVersionCode(APP_VERSION_CODE))
            // The input data is returned as output, so the same values reach any work chained
            // after this worker.
            ListenableWorker.Result.success(inputData)
        } else {
            ListenableWorker.Result.failure(inputData)
        }
    }

}
