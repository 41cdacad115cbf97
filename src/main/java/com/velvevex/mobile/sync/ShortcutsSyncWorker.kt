/*
 * Rebuilds the dynamic shortcuts on the IO dispatcher when the country changed or no dynamic
 * shortcuts exist yet. Otherwise it skips the rebuild and returns failure. An
 * IllegalStateException or IllegalArgumentException thrown inside the try becomes a failure result
 * instead of escaping doWork.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.shortcut.AppShortcutManager

class ShortcutsSyncWorker(
    private val shortcutUtils: AppShortcutManager,
    appContext: Context, workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        return@withContext try {
            // A missing countryChanged key defaults to true, so a run without that input always
            // refreshes.
            val countryChanged = inputData.getBoolean("countryChanged", true)
            // refresh unless the country is unchanged and shortcuts are already present
            if (countryChanged || !shortcutUtils.hasDynamicShortcuts()) {
                shortcutUtils.refreshShortcuts()
                ListenableWorker.Result.success()
            } else {
                ListenableWorker.Result.failure()
            }
        } catch (e: IllegalStateException) {
            ListenableWorker.Result.failure()
        } catch (e: IllegalArgumentException) {
            ListenableWorker.Result.failure()
        }
    }
}
