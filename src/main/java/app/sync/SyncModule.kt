package app.sync

import androidx.work.WorkerParameters
import app.synccore.AnalyticsSync
import com.velvevex.mobile.sync.CountrySyncWorker
import com.velvevex.mobile.sync.MindshiftSyncWorker
import com.velvevex.mobile.sync.OnlineCheckWorker
import com.velvevex.mobile.sync.RemoteConfigSyncWorker
import com.velvevex.mobile.sync.ShortcutsSyncWorker
import com.velvevex.mobile.sync.StaticPageSyncWorker
import com.velvevex.mobile.sync.TranslationSyncWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

/** Declares the DI bindings of the sync workers and their shared dependency. */
val SyncModule = module {

    // Synchronizing country data.
    worker { (parameters: WorkerParameters) -> CountrySyncWorker(get(), get(), get(), get(), get(),get(),parameters) }

    // Synchronizing static pages.
    worker { (parameters: WorkerParameters) -> StaticPageSyncWorker(get(), get(), parameters) }

    // Synchronizing Mindshift data.
    worker { (parameters: WorkerParameters) -> MindshiftSyncWorker(get(), get(), get(), parameters) }

    // Synchronizing translations.
    worker { (parameters: WorkerParameters) -> TranslationSyncWorker(get(), get(), parameters) }

    // Synchronizing remote config values.
    worker { (parameters: WorkerParameters) -> RemoteConfigSyncWorker(get(), get(), parameters) }

    // Triggering internet availability check.
    worker { (parameters: WorkerParameters) -> OnlineCheckWorker(get(), parameters) }

    // Synchronizing app shortcuts.
    worker { (parameters: WorkerParameters) -> ShortcutsSyncWorker(get(), get(), parameters) }

    // One AnalyticsSync instance is shared by everything that asks for it in this container. Its
    // three get() calls are resolved by type when it is first requested, so each constructor
    // dependency needs a binding in a loaded module, or that first request fails.
    single { AnalyticsSync(get(), get(), get()) }
}
