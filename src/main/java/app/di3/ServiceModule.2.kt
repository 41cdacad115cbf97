package app.di3

import inbox.InboxRepositoryApi
import marketing.MarketingInboxRepository
import org.koin.dsl.module

// Lines of ServiceModule.kt set aside until the classes they build are written (the Marketing
// Cloud inbox repository): it joins serviceModule again, first, when its class compiles.

val serviceModule = module {
    single<InboxRepositoryApi> { MarketingInboxRepository(get()) }
}
