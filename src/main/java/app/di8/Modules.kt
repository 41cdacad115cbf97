/*
 * Collects the Koin modules that getModules returns, currently only the view-model module.
 */
package app.di8

import org.koin.core.module.Module as DiModule

private val modules : List<DiModule> = listOf(
    viewModelModule
)

fun getModules(): List<DiModule> {
    return modules
}
