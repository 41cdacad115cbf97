package app.di12

import app.additional.AdditionalModules
import app.analytics.AnalyticsModule
import app.application.AppModules
import app.appmodule.AppModule
import app.apps.AppsCoreModule
import app.base.BaseModule
import app.cart.di.CartModule
import app.common.CommonModule
import app.di6.CoreModules
import app.di14.DataModule
import app.defaults.DefaultModule
import org.koin.core.module.Module as DiModule
import app.eci.EciSections
import app.extra.ExtraModule
import app.features.FeatureModules
import finder.di.FinderModule
import app.general.GeneralModule
import app.globals.GlobalModule
import di.module.DiModuleHolder
import app.home.HomeSection
import app.inappupdate.InAppUpdateModule
import app.di2.AppDiModule
import di2.KoinModules
import app.local.LocalModule
import app.main.MainModule
import app.modulelist.AppModuleList
import app.optional.OptionalModules
import app.plugins.PluginModules
import app.di.product.ProductViewModelModule
import app.viewmodel.ScreenModule
import di.modules.SearchModules
import app.service.ServiceModule
import app.services.ServicesModule
import app.shared.SharedModule
import app.startup.getAppModule
import app.sync.SyncModule
import app.worker.WorkerBaseModule
import app.di5.WorkerModules

object SectionRegistry {
    fun createSections(): List<DiModule> {
        // Entries are evaluated in this order on every call, so getter calls like
        // SyncModule.getModule() run each time a new list is built.
        val sections = mutableListOf(
            HomeSection.module,
            DataModule.module,
            ListBindingAdapter.module,
            DeliveryModelMapper.module,
            ViewVisibilityBindingAdapter.module,
            EciSections.module,
            AppModules.appModule,
            DiModuleHolder.diModule,
            FinderModule.module,
            AppModule.appModule,
            MainModule.appModule,
            ServiceModule.module,
            WorkerBaseModule.module,
            CommonModule.module,
            SharedModule.module,
            CoreModules.coreModule,
            ProductViewModelModule.module,
            BaseModule.module,

            KoinModules.module,
            AnalyticsModule.analyticsModule,
            ServicesModule.servicesModule,
            GlobalModule.module,
            SyncModule.getModule(),
            WorkerModules.getWorkerModule(),
            CartModule.module,
            InAppUpdateModule.getModule(),
            getAppModule(),
            LocalModule.module,
            AppDiModule.appModule,
            SearchModules.module,
            ScreenModule.module,
            ExtraModule.module,
            GeneralModule.module,
            DefaultModule.module
        )
        // Group lists are appended after the fixed entries. Insertion order and duplicates are
        // kept, so a module contributed twice appears twice.
        sections.addAll(AppModuleList.modules)
        sections.add(AppsCoreModule.module)
        sections.addAll(AdditionalModules.getModules())
        sections.addAll(OptionalModules.getModules())
        sections.addAll(PluginModules.getModules())

        // Feature modules are added last, so they come after every other entry in the returned
        // list.
        sections.addAll(FeatureModules.appModules)

        return sections
    }
}
