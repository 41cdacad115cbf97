/*
 * Creates a new EventViewModel with no dependencies, ignoring both scope and parameters.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ui.voucher.EventViewModel

val FilterViewModelFactory: (Scope, ParametersHolder) -> EventViewModel = { _, _ ->
    EventViewModel()
}
