/*
 * A Koin module that builds a new InAppUpdater on each request, resolving all three constructor
 * arguments from the container.
 */
package app.inappupdate

import com.velvevex.mobile.inappupdate.InAppUpdater
import org.koin.dsl.module

val inAppUpdateModule = module {
    factory {
        InAppUpdater(
            get(),
            get(),
            get()
        )
    }
}
