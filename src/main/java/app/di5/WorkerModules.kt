/*
 * Registers two WorkManager workers with Koin, so Koin's worker factory can build each one from
 * the dependency graph and the WorkerParameters that WorkManager passes in.
 */
package app.di5

import androidx.work.WorkerParameters
import com.velvevex.mobile.auth.securedconfig.worker.SecuredConfigSyncWorker
import com.velvevex.mobile.auth.sso.worker.TokenRefreshWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

val workerModule: Module = module {
    // Each get() resolves one constructor argument by its inferred type.
    worker { (parameters: WorkerParameters) ->
        TokenRefreshWorker(
            get(),
            get(),
            get(),
            parameters,
        )
    }
    worker { (parameters: WorkerParameters) ->
        SecuredConfigSyncWorker(
            get(),
            get(),
            parameters,
        )
    }
}
