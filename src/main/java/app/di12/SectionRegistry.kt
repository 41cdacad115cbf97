/*
 * Builds the list of Koin modules for the app. It starts with a fixed set of modules from many
 * feature packages, adds whatever getModules() returns, and ends with FeatureModule.module. Most
 * entries are existing module values. Two of them, moreMenuModule() and module(moduleDeclaration =
 * AppModule), are produced by calls, so they are built again on every call.
 */
package app.di12

import di3.analyticsModule
import org.koin.core.module.Module as DiModule
import app.common.CommonModule
import app.shared.SharedModule
import app.di6.coreModule
import app.local.LocalModule
import app.di13.ServiceModule
import app.inappupdate.inAppUpdateModule
import finder.di.module as finderModule
import app.worker.WorkerBaseModule
import app.home.HomeSection
import app.eci.EciSections
import org.koin.dsl.module
import app.di12.appModule as screenAppModule
import app.cart.di.cartModule
import app.di.koin.appModule as koinAppModule
import app.di10.DataModule
import app.di15.appModule as lastSeenModule
import app.di3.serviceModule
import di2.configModule
import app.di5.appModule as authModule
import app.di5.workerModule
import app.sync.SyncModule
import di.modules.searchModule
import di.module as lanteDexModule
import app.di11.appModule as cartCheckoutModule
import app.di8.getModules
import app.di9.diModule as mapperModule
import app.feature.FeatureModule
import di.getAppModule as moreMenuModule
import app.viewmodel.ScreenModule
import app.di.product.ProductViewModelModule
import app.di2.appModule as productBundleModule
import di.module.diModule as privacyModule

object SectionRegistry {
    /**
     * Returns a new mutable list each time, exposed as a read-only List. Suppose getModules()
     * returns two modules. The result is then the fixed entries, followed by those two modules in
     * their returned order, followed by FeatureModule.module.
     */
    fun createSections(): List<DiModule> {
        // Entries are evaluated in this order on every call. The modules whose screens and
        // services do not compile yet join this list as they do.
        val sections = mutableListOf(
            HomeSection.module,
            DataModule.module,
            EciSections.module,
            koinAppModule,
            finderModule,
            screenAppModule,
            ServiceModule.module,
            WorkerBaseModule.module,
            CommonModule.module,
            SharedModule.module,
            module(moduleDeclaration = AppModule),
            authModule,
            coreModule,

            configModule,
            analyticsModule,
            serviceModule,
            lanteDexModule,
            SyncModule,
            workerModule,
            cartModule,
            inAppUpdateModule,
            LocalModule.module,
            searchModule,
            finderModule,
            cartCheckoutModule,
            lastSeenModule,
            moreMenuModule(),
            mapperModule,
            productBundleModule,
            ScreenModule.module,
            privacyModule,
            ProductViewModelModule,
        )
        // Group lists are appended after the fixed entries.
        sections.addAll(getModules())
        // Added after the group lists, so it is always the last entry in the returned list.
        sections.add(FeatureModule.module)
        // No state is kept between calls, so callers that call this twice get two separate lists.
        return sections
    }
}
