package app.di9

import app.profile.ProfileSettings
import org.koin.dsl.module

// A line of DiModule.kt set aside: ProfileSettings is not written (nothing else in the program
// names it); it joins diModule again when it is.

val diModule = module {
    single { ProfileSettings() }
}
