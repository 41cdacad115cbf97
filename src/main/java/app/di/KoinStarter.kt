/*
 * Delegates starting Koin to the entry point that KoinPlatformTools returns.
 */
package app.di

import koin.KoinApplication
import koinplatform.KoinPlatformTools

fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
    return KoinPlatformTools.kotlinEntryPoint().startKoin(appDeclaration)
}
