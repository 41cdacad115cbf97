/*
 * Registers a Koin view model factory for the inbox screen, resolving analytics explicitly as the
 * AnalyticsManager binding and the other arguments by parameter type.
 */
package app.viewmodel

import app.analytics4.AnalyticsManager
import inbox.viewmodel.InboxViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ScreenModule {

    val module = module {
        viewModel<InboxViewModel> {
            InboxViewModel(
                configRepository = get(),
                inboxRepository = get(),
                firebaseUtils = get(),
                googleAnalyticsUtils = get<AnalyticsManager>(),
            )
        }
    }
}
