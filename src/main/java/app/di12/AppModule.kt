package app.di12

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.webkit.CookieManager
import app.animation.AdditionalServicesTracker
import app.animation.InstallReferrerHandler
import app.animation.ResourceHelper
import app.animation.ScarcityMessageProvider
import app.checkout2.CheckoutTrackingBundle
import app.config8.ConfigFlagManager
import app.csrf.webview.OverlayStateHolder
import app.csrf.webview.WebViewCsrfInjector
import app.location.LocationProvider
import app.location.PlayServicesHelper
import app.search2.SearchResultsAdapterBundle
import app.staticpages2.StaticPageManager
import appsupport.AppSupportService
import appsupport.KeyboardManager
import com.velvevex.mobile.app.common.observer.AppLifecycleObserver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkApiResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkClientResolver
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import kotlin.reflect.KClass
import search.filter.DefaultFilterResult
import fentero.FenteRoBundle

/**
 * Implementing Function1 lets this object be passed wherever a (Hi.a_2) -> Unit block is expected.
 * invoke only forwards to registerDefinitions.
 */
internal object AppModule : Function1<Hi.a_2, Unit> {
    override fun invoke(module: Hi.a_2) {
        registerDefinitions(module)
    }

    // Registers every dependency as a singleton in the root scope.
    fun registerDefinitions(module: Hi.a_2) {
        // One qualifier is computed once and shared by all 24 definitions below, so changing it
        // here changes the lookup for every type in this module.
        val qualifier = Ki.d_2.e.a()
        // Every definition has the same shape: the shared qualifier, the key class, a null third
        // argument, a factory object, the Singleton kind and an empty list. Only the key class and
        // the factory differ between blocks.
        val definition = Ci.a_2(
            qualifier,
            PackageManager::class as KClass<*>,
            null,
            PackageManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        // The same wrapped instance goes to module.f, module.g and Ci.e_2. Keep one variable per
        // block so all three calls see the same object.
        val factory = Fi.e_2(definition)
        module.f(factory)
        // module.g runs only when module.e() returns true, while module.f and Ci.e_2 run for every
        // definition. Copy the whole conditional when adding a type, or the new entry will differ
        // from the other 24.
        if (module.e()) {
            module.g(factory)
        }
        // In every block Ci.e_2 comes last, after module.f and the conditional. Keep that order
        // when adding or moving a block.
        Ci.e_2(module, factory)
        val definition2 = Ci.a_2(
            qualifier,
            CookieManager::class as KClass<*>,
            null,
            CookieManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory2 = Fi.e_2(definition2)
        module.f(factory2)
        if (module.e()) {
            module.g(factory2)
        }
        Ci.e_2(module, factory2)
        val definition3 = Ci.a_2(
            qualifier,
            StaticPageManager::class as KClass<*>,
            null,
            StaticPageManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory3 = Fi.e_2(definition3)
        module.f(factory3)
        if (module.e()) {
            module.g(factory3)
        }
        Ci.e_2(module, factory3)
        val definition4 = Ci.a_2(
            qualifier,
            AppSupportService::class as KClass<*>,
            null,
            AppSupportServiceFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory4 = Fi.e_2(definition4)
        module.f(factory4)
        if (module.e()) {
            module.g(factory4)
        }
        Ci.e_2(module, factory4)
        val definition5 = Ci.a_2(
            qualifier,
            OverlayStateHolder::class as KClass<*>,
            null,
            OverlayStateHolderFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory5 = Fi.e_2(definition5)
        module.f(factory5)
        if (module.e()) {
            module.g(factory5)
        }
        Ci.e_2(module, factory5)
        val definition6 = Ci.a_2(
            qualifier,
            ResourceHelper::class as KClass<*>,
            null,
            ResourceHelperFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory6 = Fi.e_2(definition6)
        module.f(factory6)
        if (module.e()) {
            module.g(factory6)
        }
        Ci.e_2(module, factory6)
        val definition7 = Ci.a_2(
            qualifier,
            KeyboardManager::class as KClass<*>,
            null,
            KeyboardManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory7 = Fi.e_2(definition7)
        module.f(factory7)
        if (module.e()) {
            module.g(factory7)
        }
        Ci.e_2(module, factory7)
        // The key here is Rg.a_2 rather than an imported type. ExternalServiceFactory has to
        // return something assignable to that key.
        val definition8 = Ci.a_2(
            qualifier,
            Rg.a_2::class as KClass<*>,
            null,
            ExternalServiceFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory8 = Fi.e_2(definition8)
        module.f(factory8)
        if (module.e()) {
            module.g(factory8)
        }
        Ci.e_2(module, factory8)
        // The factory name breaks the pattern of the other blocks: InstallReferrerHandler is built
        // by SingleDefinitionFactory in this package, which also pulls a ConfigManager from the
        // scope.
        val definition9 = Ci.a_2(
            qualifier,
            InstallReferrerHandler::class as KClass<*>,
            null,
            SingleDefinitionFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory9 = Fi.e_2(definition9)
        module.f(factory9)
        if (module.e()) {
            module.g(factory9)
        }
        Ci.e_2(module, factory9)
        val definition10 = Ci.a_2(
            qualifier,
            LocationProvider::class as KClass<*>,
            null,
            LocationProviderFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory10 = Fi.e_2(definition10)
        module.f(factory10)
        if (module.e()) {
            module.g(factory10)
        }
        Ci.e_2(module, factory10)
        val definition11 = Ci.a_2(
            qualifier,
            PlayServicesHelper::class as KClass<*>,
            null,
            PlayServicesHelperFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory11 = Fi.e_2(definition11)
        module.f(factory11)
        if (module.e()) {
            module.g(factory11)
        }
        Ci.e_2(module, factory11)
        val definition12 = Ci.a_2(
            qualifier,
            ClipboardManager::class as KClass<*>,
            null,
            ClipboardManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory12 = Fi.e_2(definition12)
        module.f(factory12)
        if (module.e()) {
            module.g(factory12)
        }
        Ci.e_2(module, factory12)
        val definition13 = Ci.a_2(
            qualifier,
            WebViewCsrfInjector::class as KClass<*>,
            null,
            WebViewCsrfInjectorFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory13 = Fi.e_2(definition13)
        module.f(factory13)
        if (module.e()) {
            module.g(factory13)
        }
        Ci.e_2(module, factory13)
        val definition14 = Ci.a_2(
            qualifier,
            ConfigFlagManager::class as KClass<*>,
            null,
            ConfigFlagManagerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory14 = Fi.e_2(definition14)
        module.f(factory14)
        if (module.e()) {
            module.g(factory14)
        }
        Ci.e_2(module, factory14)
        val definition15 = Ci.a_2(
            qualifier,
            CheckoutTrackingBundle::class as KClass<*>,
            null,
            CheckoutTrackingBundleFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory15 = Fi.e_2(definition15)
        module.f(factory15)
        if (module.e()) {
            module.g(factory15)
        }
        Ci.e_2(module, factory15)
        // The three deep-link resolver types each get their own key and factory, so any one of
        // them can be requested without the others.
        val definition16 = Ci.a_2(
            qualifier,
            DeepLinkApiResolver::class as KClass<*>,
            null,
            DeepLinkApiResolverFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory16 = Fi.e_2(definition16)
        module.f(factory16)
        if (module.e()) {
            module.g(factory16)
        }
        Ci.e_2(module, factory16)
        val definition17 = Ci.a_2(
            qualifier,
            DeepLinkClientResolver::class as KClass<*>,
            null,
            DeepLinkClientResolverFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory17 = Fi.e_2(definition17)
        module.f(factory17)
        if (module.e()) {
            module.g(factory17)
        }
        Ci.e_2(module, factory17)
        val definition18 = Ci.a_2(
            qualifier,
            DeepLinkResolver::class as KClass<*>,
            null,
            DeepLinkResolverFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory18 = Fi.e_2(definition18)
        module.f(factory18)
        if (module.e()) {
            module.g(factory18)
        }
        Ci.e_2(module, factory18)
        val definition19 = Ci.a_2(
            qualifier,
            SearchResultsAdapterBundle::class as KClass<*>,
            null,
            SearchResultsAdapterBundleFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory19 = Fi.e_2(definition19)
        module.f(factory19)
        if (module.e()) {
            module.g(factory19)
        }
        Ci.e_2(module, factory19)
        val definition20 = Ci.a_2(
            qualifier,
            FenteRoBundle::class as KClass<*>,
            null,
            FenteRoBundleFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory20 = Fi.e_2(definition20)
        module.f(factory20)
        if (module.e()) {
            module.g(factory20)
        }
        Ci.e_2(module, factory20)
        val definition21 = Ci.a_2(
            qualifier,
            DefaultFilterResult::class as KClass<*>,
            null,
            DefaultFilterResultFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory21 = Fi.e_2(definition21)
        module.f(factory21)
        if (module.e()) {
            module.g(factory21)
        }
        Ci.e_2(module, factory21)
        val definition22 = Ci.a_2(
            qualifier,
            AppLifecycleObserver::class as KClass<*>,
            null,
            AppLifecycleObserverFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory22 = Fi.e_2(definition22)
        module.f(factory22)
        if (module.e()) {
            module.g(factory22)
        }
        Ci.e_2(module, factory22)
        val definition23 = Ci.a_2(
            qualifier,
            ScarcityMessageProvider::class as KClass<*>,
            null,
            ScarcityMessageProviderFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory23 = Fi.e_2(definition23)
        module.f(factory23)
        if (module.e()) {
            module.g(factory23)
        }
        Ci.e_2(module, factory23)
        val definition24 = Ci.a_2(
            qualifier,
            AdditionalServicesTracker::class as KClass<*>,
            null,
            AdditionalServicesTrackerFactory,
            Ci.d_2.Singleton,
            emptyList(),
        )
        val factory24 = Fi.e_2(definition24)
        module.f(factory24)
        if (module.e()) {
            module.g(factory24)
        }
        Ci.e_2(module, factory24)
    }
}
