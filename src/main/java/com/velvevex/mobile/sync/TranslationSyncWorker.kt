package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import exceptions.InitializationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.translation.TranslationFormatter

class TranslationSyncWorker(
    private val translationUtils: TranslationFormatter,
    appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    /**
     * Runs on Dispatchers.IO, and every InitializationException is turned into Result.failure() instead
     * of escaping the worker.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val loadedChecksum = inputData.getLong("translationChecksum", -1L)
                // A non-positive value means no checksum is stored, so an empty one is sent
                var checksum = ""
                if (loadedChecksum > 0) {
                    checksum = loadedChecksum.toString()
                }
                translationUtils.loadTranslations(checksum)
            } catch (e: InitializationException) {
                // Returning from the withContext block here means a failed load never reaches the
                // second try block.
                return@withContext Result.failure()
            }

            try {
                Result.success(inputData)
            } catch (e: InitializationException) {
                Result.failure()
            }
        }
    }
}
