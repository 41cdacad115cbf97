package app.di12

import app.checkout.CheckoutBasket
import app.checkout.CheckoutTokenResolver
import app.config.ConfigManager
import app.dao.ShoppingCartDao
import app.dao.VoucherDao

/**
 * Produces a CheckoutBasket. Every input comes from scope.
 */
internal object UseCaseFactory : Function2<Li.a_2, Ii.a_2, CheckoutBasket> {
    override fun invoke(scope: Li.a_2, parameters: Ii.a_2): CheckoutBasket {
        val shoppingCartDao = scope.e<ShoppingCartDao>(ShoppingCartDao::class, null, null)
        val voucherDao = scope.e<VoucherDao>(VoucherDao::class, null, null)
        val checkoutTokenResolver = scope.e<CheckoutTokenResolver>(CheckoutTokenResolver::class, null, null)
        val configManager = scope.e<ConfigManager>(ConfigManager::class, null, null)
        // configManager is passed before checkoutTokenResolver, the reverse of the order they are
        // taken from scope.
        return CheckoutBasket(shoppingCartDao, voucherDao, configManager, checkoutTokenResolver)
    }
}
