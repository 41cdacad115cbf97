/*
 * Feeds one-shot search result events into the product overview view model.
 */
package com.velvevex.eci.ui.product.overview.view.fragment

import com.velvevex.eci.ui.product.overview.viewmodel.ProductOverviewViewModel
import event.Event
import app.model.SearchDataPostPayload
import strings.isNotNullOrEmpty

internal class ResultObserver(private val model: ProductOverviewViewModel) : (Event<SearchDataPostPayload?>) -> Unit {
    override fun invoke(p1: Event<SearchDataPostPayload?>) {
        onResult(p1)
    }

    /**
     * An already handled event yields null and is skipped, as is a payload with null or empty
     * query text; otherwise the payload is applied before the refresh.
     */
    fun onResult(e: Event<SearchDataPostPayload?>) = e.getContentIfNotHandled()?.let {
        if (it.query().text().isNotNullOrEmpty()) {
            model.applySearchPayload(it)
            model.refresh()
        }
    }
}
