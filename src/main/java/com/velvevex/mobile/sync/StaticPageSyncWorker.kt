/*
 * Passes the staticPagesChecksum from input data to StaticPageManager.refreshPages on the IO
 * dispatcher and maps its boolean result to success or failure. The checksum is null when the key
 * is absent.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.staticpages2.StaticPageManager

class StaticPageSyncWorker(
    private val staticPageUtils: StaticPageManager,
    appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO){
        val checksum = inputData.getString("staticPagesChecksum")
        val isUpdated = staticPageUtils.refreshPages(checksum)
        if (isUpdated) {
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.failure()
        }
    }
}
