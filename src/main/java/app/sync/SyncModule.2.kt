package app.sync

import androidx.work.WorkerParameters
import app.synccore.AnalyticsSync
import com.velvevex.mobile.sync.MindshiftSyncWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

// Lines of SyncModule.kt set aside: the Mindshift cart sync until MindshiftSyncWorker's
// ShoppingCartDao queries (getCartEntryCount, getAllShoppingCartEntities, getCartItemCount) are
// written, joining after the static page sync; AnalyticsSync, which no file of the tree declares,
// joining last when that class is written.

val SyncModule = module {
    // Synchronizing Mindshift data.
    worker { (parameters: WorkerParameters) -> MindshiftSyncWorker(get(), get(), get(), parameters) }
    // One AnalyticsSync instance is shared by everything that asks for it in this container. Its
    // three get() calls are resolved by type when it is first requested, so each constructor
    // dependency needs a binding in a loaded module, or that first request fails.
    single { AnalyticsSync(get(), get(), get()) }
}
