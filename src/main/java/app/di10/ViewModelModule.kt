/*
 * Registers LanteDexDetailViewModel as a Koin factory, so each request builds a new instance with
 * three dependencies resolved by type.
 */
package app.di10

import org.koin.core.module.Module as DiModule
import org.koin.dsl.module as diModule
import app.recall.detail.LanteDexDetailViewModel

object ViewModelModule {

    val module: DiModule = diModule {
        factory {
            LanteDexDetailViewModel(
                get(),
                get(),
                get()
            )
        }
    }
}
