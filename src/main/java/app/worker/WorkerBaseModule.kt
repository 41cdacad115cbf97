package app.worker

import app.work.WorkScheduler
import org.koin.dsl.module

/**
 * The scheduler of the startup sync chain that LauncherActivity resolves.
 */
object WorkerBaseModule {
    val module = module {
        single { WorkScheduler() }
    }
}
