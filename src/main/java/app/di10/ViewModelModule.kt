package app.di10

import app.di4.DiModule
import app.didsl.diModule
import app.recall.detail.LanteDexDetailViewModel

object ViewModelModule {

    val module: DiModule = diModule {
        // Factory, so each request builds a new view model from three resolved dependencies.
        factory {
            LanteDexDetailViewModel(
                get(),
                get(),
                get()
            )
        }
    }
}
