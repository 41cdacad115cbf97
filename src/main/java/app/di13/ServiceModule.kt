package app.di13

import app.prefs.EncryptedPrefsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing [EncryptedPrefsProvider].
 */
object ServiceModule {

    /** Module definition for the encrypted preferences provider. */
    val module: Module = module {
        // A single definition gives one shared instance per Koin container. The second constructor
        // argument is resolved with get() from the same container, so a definition for that type
        // must be loaded there, or resolution fails when the provider is first created.
        single<EncryptedPrefsProvider> {
            EncryptedPrefsProvider(androidContext(), get())
        }
    }
}
