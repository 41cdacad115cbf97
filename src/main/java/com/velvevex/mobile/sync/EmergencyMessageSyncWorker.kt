/*
 * Background WorkManager job that runs the emergency-message sync on the IO dispatcher and reports
 * success only when the repository returns true.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.StartupSyncRepository

class EmergencyMessageSyncWorker(
    private val startupSyncRepository: StartupSyncRepository,
    appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing "emergencyChecksum" input becomes an empty string, never null.
        val emergencySyncRequired = startupSyncRepository.syncEmergencyMessages(inputData.getString("emergencyChecksum").orEmpty())
        // A false result maps to Result.failure(), which ends this work without a retry.
        return@withContext if (emergencySyncRequired) Result.success() else Result.failure()
    }
}
