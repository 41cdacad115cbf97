/*
 * Groups the data and view-model Koin modules into one list for loading together.
 */
package app.di10

import org.koin.core.module.Module as DiModule

object AppModules {

    val list: List<DiModule> = listOf(
        DataModule.module,
        ViewModelModule.module,
    )
}
