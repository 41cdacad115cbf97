/*
 * Renders the header teaser's anchor links in Compose, sends clicks to the fragment's product
 * click handler and takes anchor state from the overview view model.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import androidx.compose.runtime.Composable
import com.velvevex.eci.service.viewstatemodel.productoverview.HeaderTeaserModel
import countdown.AnchorLinks
import state.toComposeState

internal class HeaderContent(
    private val model: HeaderTeaserModel,
    private val fragment: ProductOverviewFragment,
) {

    @Suppress("ktlint:standard:function-naming")
    @Composable
    fun Content() {
        AnchorLinks(
            model.anchorLinks,
            { clickSource, data, position -> fragment.onProductClick(clickSource, data, position) },
            fragment.productOverviewViewModel.anchorState().toComposeState(),
        )
    }
}
