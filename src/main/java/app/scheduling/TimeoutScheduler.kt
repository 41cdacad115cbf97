/*
 * Delays a launch for each token: schedule stores a Runnable under a lock and hands it to
 * RunnableScheduler with timeoutMs delay (90 minutes by default). cancel removes that entry and
 * cancels it.
 */
package app.scheduling

import androidx.work.impl.A_2
import androidx.work.impl.N_2
import scheduler.RunnableScheduler
import java.util.concurrent.TimeUnit

class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: N_2,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90L),
) {

    private val tokenRunnables = LinkedHashMap<A_2, Runnable>()
    private val lock = Any()

    fun cancel(token: A_2) {
        val runnable = synchronized(lock) { tokenRunnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    fun schedule(token: A_2) {
        val runnable = Runnable { launcher.d(token, 3) }
        synchronized(lock) {
            // Scheduling the same token again replaces the stored Runnable, so cancel reaches only
            // the latest one.
            tokenRunnables.put(token, runnable)
        }
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }
}
