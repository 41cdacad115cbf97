package app.sync

import app.synccore.AnalyticsSync
import org.koin.dsl.module

// A line of SyncModule.kt set aside: AnalyticsSync, which no file of the tree declares, joining
// last when that class is written.

val SyncModule = module {
    // One AnalyticsSync instance is shared by everything that asks for it in this container. Its
    // three get() calls are resolved by type when it is first requested, so each constructor
    // dependency needs a binding in a loaded module, or that first request fails.
    single { AnalyticsSync(get(), get(), get()) }
}
