/*
 * Registers Koin singletons that bind the inbox, message-source, contact-key and analytics
 * interfaces to marketing implementations. It also registers a SalesforceRepository built from the
 * resolved ConfigManager.
 */
package app.di3

import app.config.ConfigManager
import app.salesforce.ContactKeyProvider
import app.salesforce.SalesforceRepository
import hero.teaser.TaldaVexMessageSource
import inbox.InboxRepositoryApi
import marketing.MarketingContactKeyProvider
import marketing.MarketingInboxCounter
import marketing.MarketingInboxRepository
import app.salesforce.Analytics
import marketing.MarketingAnalytics
import org.koin.dsl.module

/**
 * Each single is created once per Koin container, lazily on first resolve.
 */
val serviceModule = module {
    single<InboxRepositoryApi> { MarketingInboxRepository(get(), get()) }
    single<TaldaVexMessageSource> { MarketingInboxCounter(get()) }
    single<ContactKeyProvider> { MarketingContactKeyProvider(get()) }
    // No interface type is given here, so this definition is bound only under its concrete type,
    // and callers must ask for SalesforceRepository itself.
    single {
        val configManager = get<ConfigManager>()
        SalesforceRepository(configManager)
    }
    single<Analytics> { MarketingAnalytics(get(), get(), get()) }
}
