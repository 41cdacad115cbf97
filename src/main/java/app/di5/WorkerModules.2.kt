package app.di5

import androidx.work.WorkerParameters
import com.velvevex.mobile.auth.securedconfig.worker.SecuredConfigSyncWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import org.koin.dsl.module

// The line of WorkerModules.kt set aside until RemoteConfigSyncer compiles: it joins workerModule
// again, after the token refresh worker, when the secured-config sync does.

val workerModule: Module = module {
    worker { (parameters: WorkerParameters) ->
        SecuredConfigSyncWorker(
            get(),
            get(),
            parameters,
        )
    }
}
