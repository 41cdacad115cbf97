/*
 * Runs a remote config sync as WorkManager background work on the IO dispatcher, turning the
 * syncer's boolean into a success or failure result.
 */
package com.velvevex.mobile.auth.securedconfig.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.config5.RemoteConfigSyncer
import exceptions.InitializationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The extra syncer parameter means a custom WorkerFactory must supply it, since WorkManager's
 * default factory passes only the context and parameters.
 */
class SecuredConfigSyncWorker(
    private val securedConfigRepository: RemoteConfigSyncer,
    appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                // A false result gives failure rather than retry, so WorkManager does not
                // reschedule the run.
                if (securedConfigRepository.syncConfig()) Result.success() else Result.failure()
            } catch (e: InitializationException) {
                // A failed sync setup is reported as a failed run.
                return@withContext Result.failure()
            }
        }
    }
}
