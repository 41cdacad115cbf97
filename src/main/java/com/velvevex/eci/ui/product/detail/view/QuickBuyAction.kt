/*
 * Handles a quick-buy tap: it picks how to open quick buy from the target and the A/B test flag,
 * then records the chosen product in the view model.
 */
package com.velvevex.eci.ui.product.detail.view

import com.velvevex.mobile.model.local.QuickBuyTarget
import com.velvevex.mobile.model.local.SlimProduct

internal class QuickBuyAction(
    private val target: QuickBuyTarget?,
    private val fragment: ProductDetailFragment,
    private val product: SlimProduct
) : () -> Unit {
    override fun invoke() {
        // Branch order matters: a non-null target wins even when the A/B test is on, and only the
        // null-target case consults the test.
        when {
            target != null -> {
                fragment.quickBuyHelper.show()
                fragment.handleQuickBuyTarget(target)
            }

            fragment.viewModel.isAbTestEnabled() -> fragment.showQuickBuyLogin()
            else -> fragment.quickBuyHelper.show()
        }
        // Runs after every branch, so the product is selected whether the helper or the login is
        // shown.
        fragment.viewModel.selectQuickBuyProduct(product)
    }
}
