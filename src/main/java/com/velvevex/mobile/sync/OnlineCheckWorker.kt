/*
 * Turns a one-time connectivity check into a work result: success when NetworkStateMonitor reports
 * a current connection, and failure otherwise, with no retry.
 */
package com.velvevex.mobile.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.animation.NetworkStateMonitor

class OnlineCheckWorker(
    private val appContext: Context,
    workerParam: WorkerParameters
) : CoroutineWorker(appContext, workerParam) {

    override suspend fun doWork(): ListenableWorker.Result {
        val monitor = NetworkStateMonitor(appContext)
        return if (monitor.isCurrentlyConnected()) {
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.failure()
        }
    }
}
