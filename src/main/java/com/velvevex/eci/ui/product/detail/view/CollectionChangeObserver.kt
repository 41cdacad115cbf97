/*
 * Each collection change launches a coroutine in the fragment's lifecycle scope that waits 2000 ms
 * and then refreshes the view model; the collection's contents are never read.
 */
package com.velvevex.eci.ui.product.detail.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CollectionChangeObserver(
    private val fragment: ProductDetailFragment
) : (Collection<*>) -> Unit {
    override fun invoke(collection: Collection<*>) {
        // Every call starts its own coroutine, so three quick changes give three refreshes;
        // pending ones are cancelled once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            delay(2000L)
            fragment.viewModel.refresh()
        }
    }

}
