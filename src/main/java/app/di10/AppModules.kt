package app.di10

import app.di4.DiModule

object AppModules {

    /**
     * Every module the app resolves from must be listed here.
     */
    val list: List<DiModule> = listOf(
        DataModule.module,
        ViewModelModule.module,
    )
}
