package app.di12

import android.app.AlarmManager
import android.content.Context
import app.di11.selectRepository
import app.product2.ProductDetailViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pi.ContextHolder

/**
 * cartController comes from selectRepository() rather than from the scope. The application and the
 * AlarmManager are taken through ContextHolder. The `as AlarmManager` cast throws if the system
 * service lookup returns null or another type. Any unbound parameter among these 26 aborts
 * construction.
 */
val ProductDetailViewModelFactory: (Scope, ParametersHolder) -> ProductDetailViewModel2 = { scope, _ ->
    ProductDetailViewModel2(
        application = ContextHolder.getApplication(scope),
        productRepository = scope.get(),
        shoppingListViewModel = scope.get(),
        backInStockSynchronizer = scope.get(),
        cartController = selectRepository(),
        productReminderRepository = scope.get(),
        alarmManager = ContextHolder.getContext(scope).getSystemService(Context.ALARM_SERVICE) as AlarmManager,
        staticPageManager = scope.get(),
        analyticsManager = scope.get(),
        analyticsTracker = scope.get(),
        adjustTracker = scope.get(),
        overlayStateHolder = scope.get(),
        translationFormatter = scope.get(),
        arCoreSupport = scope.get(),
        productDetailViewModel = scope.get(),
        navigationHelpers = scope.get(),
        configManager = scope.get(),
        fenteRoBundle = scope.get(),
        variantProduct = scope.get(),
        deepLinkResolver = scope.get(),
        salesforceRepository = scope.get(),
        productQuery = scope.get(),
        sponsoredAdRepository = scope.get(),
        jalbeBexModelMapper = scope.get(),
        fragmentStoresListBindingFactory = scope.get(),
        additionalServicesTracker = scope.get()
    )
}
