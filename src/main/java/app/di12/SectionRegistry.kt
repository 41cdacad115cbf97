package app.di12

import di3.analyticsModule
import org.koin.core.module.Module as DiModule
import app.common.CommonModule
import app.di6.coreModule
import app.local.LocalModule
import app.di13.ServiceModule
import app.inappupdate.inAppUpdateModule
import finder.di.module as finderModule
import app.worker.WorkerBaseModule
import app.home.HomeSection
import app.cart.di.cartModule
import app.di11.appModule as cartCheckoutModule
import app.di8.getModules

object SectionRegistry {
    fun createSections(): List<DiModule> {
        // Entries are evaluated in this order on every call. The modules whose screens and
        // services do not compile yet join this list as they do.
        val sections = mutableListOf(
            HomeSection.module,
            finderModule,
            ServiceModule.module,
            WorkerBaseModule.module,
            CommonModule.module,
            coreModule,

            analyticsModule,
            cartModule,
            inAppUpdateModule,
            LocalModule.module,
            finderModule,
            cartCheckoutModule,
        )
        // Group lists are appended after the fixed entries.
        sections.addAll(getModules())
        return sections
    }
}
