/*
 * Refreshes the stored SSO tokens in the background and keeps one refresh pending at a time.
 * doWork loads the auth state, asks SsoAuthenticator for new tokens, writes them into the state
 * and saves it. It then calls scheduleRefresh, so each successful run queues the next one.
 */
package com.velvevex.mobile.auth.sso.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.auth.AuthStateManager
import exceptions.InitializationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.sso.SsoAuthenticator

class TokenRefreshWorker(
    private val ssoTokenRepository: SsoAuthenticator,
    private val authStateManager: AuthStateManager,
    private val appContext: Context,
    workerParam: WorkerParameters,
) : CoroutineWorker(appContext, workerParam) {
    /**
     * Without stored state this returns null, and doWork then fails without making any refresh
     * call.
     */
    private fun getValidAuthState() = if (authStateManager.hasAuthState()) authStateManager.getAuthState() else null

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                getValidAuthState()?.let { authState ->
                    val tokenResponse = ssoTokenRepository.refreshToken(authState)

                    authState.update(
                        tokenResponse,
                        null,
                    )

                    authStateManager.saveAuthState(authState)
                    // Called without a delay, so it reuses any earlier delayOverride. After
                    // scheduleRefresh(ctx, 60), every later run also waits 60 seconds.
                    scheduleRefresh(appContext)

                    Result.success()
                } ?: Result.failure()
            } catch (e: InitializationException) {
                Result.failure()
            }
        }

    companion object {
        /**
         * This value lives in the companion object only for the life of the process and resets to
         * null when the process restarts.
         */
        private var delayOverride: Long? = null

        // The default delay of 2_505_600 seconds is 29 days.
        fun scheduleRefresh(
            context: Context,
            delay: Long = 2_505_600L,
        ) {
            // Passing exactly the default value leaves an existing override in place, so it cannot
            // be cleared this way.
            if (delay != 2_505_600L) {
                delayOverride = delay
            }

            WorkManager
                .getInstance(context)
                .apply {
                    // Any tagged request is cancelled before the new one is enqueued, so only one
                    // refresh is ever pending.
                    cancelAllWorkByTag("tokenRefreshWorkerTag")
                    enqueue(
                        OneTimeWorkRequest
                            .Builder(TokenRefreshWorker::class.java)
                            .setInitialDelay(
                                delayOverride ?: 2_505_600L,
                                TimeUnit.SECONDS,
                            ).addTag("tokenRefreshWorkerTag")
                            .build(),
                    )
                }
        }
    }
}
