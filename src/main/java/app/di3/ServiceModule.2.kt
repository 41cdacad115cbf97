package app.di3

import app.salesforce.Analytics
import inbox.InboxRepositoryApi
import marketing.MarketingAnalytics
import marketing.MarketingInboxRepository
import org.koin.dsl.module

// Lines of ServiceModule.kt set aside until the classes they build are written (the Marketing
// Cloud inbox repository and analytics): each joins serviceModule again, first and last, when its
// class compiles.

val serviceModule = module {
    single<InboxRepositoryApi> { MarketingInboxRepository(get()) }
    single<Analytics> { MarketingAnalytics(get(), get(), get()) }
}
