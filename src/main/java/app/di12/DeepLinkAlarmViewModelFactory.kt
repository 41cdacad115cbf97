package app.di12

import android.app.AlarmManager
import android.content.Context
import app.di11.selectRepository
import app.product2.ProductDetailViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext

/**
 * cartController comes from selectRepository() rather than from the scope. The application and the
 * AlarmManager are taken from Koin's Android context. The `as AlarmManager` cast throws if the system
 * service lookup returns null or another type. Any unbound parameter among these aborts
 * construction.
 */
val ProductDetailViewModelFactory: (Scope, ParametersHolder) -> ProductDetailViewModel2 = { scope, _ ->
    ProductDetailViewModel2(
        application = scope.androidApplication(),
        productRepository = scope.get(),
        shoppingListViewModel = scope.get(),
        backInStockSynchronizer = scope.get(),
        cartController = selectRepository(),
        productReminderRepository = scope.get(),
        alarmManager = scope.androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager,
        analyticsManager = scope.get(),
        analyticsTracker = scope.get(),
        adjustTracker = scope.get(),
        translationFormatter = scope.get(),
        lastSeenProductStore = scope.get(),
        configManager = scope.get(),
        deepLinkResolver = scope.get(),
        fenteRoBundle = scope.get(),
        additionalServicesTracker = scope.get()
    )
}
