package app.di12

import di3.analyticsModule
import app.di.koin.appModule as koinAppModule
import app.di12.appModule as screenAppModule
import app.di9.diModule as stockModule
import app.cart.di.cartModule
import org.koin.dsl.module
import app.di6.coreModule
import app.di10.DataModule
import app.di15.appModule as lastSeenModule
import org.koin.core.module.Module as DiModule
import app.eci.EciSections
import app.di10.ViewModelModule
import app.feature.FeatureModule
import finder.di.module as finderModule
import app.di5.appModule as authModule
import di.module as lanteDexModule
import di.module.diModule
import app.home.HomeSection
import app.inappupdate.inAppUpdateModule
import app.di2.appModule as recommendationModule
import di2.configModule
import app.local.LocalModule
import app.di11.appModule as cartAppModule
import app.di8.getModules
import app.di.product.ProductViewModelModule
import app.viewmodel.ScreenModule
import di.modules.searchModule
import app.di13.ServiceModule
import app.di3.serviceModule
import di.getAppModule
import app.sync.SyncModule
import app.worker.WorkerBaseModule
import app.di5.workerModule

object SectionRegistry {
    fun createSections(): List<DiModule> {
        // Entries are evaluated in this order on every call.
        val sections = mutableListOf(
            HomeSection.module,
            DataModule.module,
            EciSections.module,
            koinAppModule,
            diModule,
            finderModule,
            screenAppModule,
            cartAppModule,
            ServiceModule.module,
            WorkerBaseModule.module,
            module(moduleDeclaration = AppModule),
            authModule,
            coreModule,
            ProductViewModelModule,
            stockModule,

            configModule,
            analyticsModule,
            serviceModule,
            lanteDexModule,
            SyncModule,
            workerModule,
            cartModule,
            inAppUpdateModule,
            getAppModule(),
            LocalModule.module,
            recommendationModule,
            searchModule,
            ScreenModule.module,
            ViewModelModule.module,
            lastSeenModule
        )
        // Group lists are appended after the fixed entries. Insertion order and duplicates are
        // kept, so a module contributed twice appears twice.
        sections.addAll(getModules())

        // Feature modules are added last, so they come after every other entry in the returned
        // list.
        sections.add(FeatureModule.module)

        return sections
    }
}
