/*
 * Builds a CheckoutBasket from the shopping cart and voucher DAOs, the CheckoutTokenResolver and
 * the ConfigManager, all taken from the Koin scope.
 */
package app.di12

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.checkout.CheckoutBasket
import app.checkout.CheckoutTokenResolver
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.dao.VoucherDao

internal object UseCaseFactory : Function2<Scope, ParametersHolder, CheckoutBasket> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutBasket {
        val shoppingCartDao = scope.get<ShoppingCartDao>(ShoppingCartDao::class, null, null)
        val voucherDao = scope.get<VoucherDao>(VoucherDao::class, null, null)
        val checkoutTokenResolver = scope.get<CheckoutTokenResolver>(CheckoutTokenResolver::class, null, null)
        val configManager = scope.get<ConfigManager>(ConfigManager::class, null, null)
        // The resolver is fetched before the config but passed after it, because the constructor
        // expects the config third and the resolver fourth.
        return CheckoutBasket(shoppingCartDao, voucherDao, configManager, checkoutTokenResolver)
    }
}
