/*
 * Writes each received string into the top bar controller's title value, replacing the title shown
 * there.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

internal class TitleUpdateAction(private val fragment: ProductOverviewFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.topBarController.title.value = title
    }
}
