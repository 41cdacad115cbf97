package di

import app.lantedex.data.LanteDexRepositoryImpl
import hero.teaser.LanteDexSource
import org.koin.dsl.module

val module =
    module {
        // One shared instance per Koin container; the repository argument comes from another Koin
        // definition.
        single<LanteDexSource> {
            LanteDexRepositoryImpl(lanteDexRepository = get())
        }
    }
