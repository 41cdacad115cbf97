package app.di

import koin.KoinApplication
import koin.Scope

/**
 * Lets startKoin and get delegate to whichever holder keeps the started application.
 */
interface KoinEntryPoint {
    /**
     * Start a KoinApplication
     */
    fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication

    /**
     * Get the instance of the started KoinApplication
     */
    fun get(): Scope
}
