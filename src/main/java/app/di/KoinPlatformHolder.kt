/*
 * Holds the one started Koin application and its scope. startKoin creates an application under a
 * lock, registers it before running the declaration, then creates eager instances. get returns the
 * registered scope, or fails if nothing was started.
 */
package app.di

import koin.KoinApplication
import koin.Scope
import koinerror.KoinAppAlreadyStartedException

/**
 * Keeps tracks of Koin Instance
 */
object KoinPlatformHolder : KoinEntryPoint {

    private var koinInstance: Scope? = null
    private var koinApplication: KoinApplication? = null

    private fun registerApplication(koinApplication: KoinApplication) {
        if (koinInstance == null) {
            this.koinApplication = koinApplication
            koinInstance = koinApplication.koin
        } else {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
    }

    override fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication =
        synchronized(this) {
            KoinApplication.init().also {
                // Registering before the declaration runs makes a second start throw before any of
                // its declarations are applied.
                registerApplication(it)
                appDeclaration(it)
                it.createEagerInstances()
            }
        }

    override fun get(): Scope = koinInstance ?: error("KoinApplication has not been started")

}
