package di.modules

import org.koin.dsl.module
import app.state2.StateHolder

val searchModule = module {
    // A single StateHolder is shared by everything in this container.
    single { StateHolder() }
}
