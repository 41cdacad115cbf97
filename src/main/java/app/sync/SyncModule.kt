package app.sync

import androidx.work.WorkerParameters
import api.EmergencyMessageApi
import app.api.ApiClientBuilder
import app.shortcut.AppShortcutManager
import com.velvevex.mobile.sync.CountrySyncWorker
import com.velvevex.mobile.sync.EmergencyMessageSyncWorker
import com.velvevex.mobile.sync.OnlineCheckWorker
import com.velvevex.mobile.sync.RemoteConfigSyncWorker
import com.velvevex.mobile.sync.ShortcutsSyncWorker
import com.velvevex.mobile.sync.StaticPageSyncWorker
import com.velvevex.mobile.sync.TranslationSyncWorker
import org.koin.androidx.workmanager.dsl.worker
import com.velvevex.mobile.sync.MindshiftSyncWorker
import org.koin.dsl.module
import repository.StartupSyncRepository
import tracking.TrackingBundle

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

    // Synchronizing emergency messages.
    worker { (parameters: WorkerParameters) -> EmergencyMessageSyncWorker(get(), get(), parameters) }

    single { get<ApiClientBuilder>().build().create(EmergencyMessageApi::class.java) }
    single { StartupSyncRepository(get(), get(), get()) }
    single { TrackingBundle(get(), get(), get()) }
    // The shortcuts the shortcut sync builds.
    single { AppShortcutManager(get(), get(), get()) }
}
