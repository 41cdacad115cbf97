/*
 * Displays store stock markers in a list driven by the view model's state stream. It inflates the
 * binding and attaches the decoration and adapter. It then collects states in the view's lifecycle
 * scope and feeds Data markers to the adapter. Store clicks are forwarded back to the view model.
 */
package com.velvevex.mobile.store.availability.presentation.fragments.map.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding2.ProgressListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.stock.ui.StockMarkerAdapter
import app.stock.ui.StoresItemDecoration
import viewmodel.StoresListViewModel

internal class StoresListFragment : Fragment() {

    private lateinit var dataBinding: ProgressListBinding

    private val viewModel by viewModel<StoresListViewModel>()

    /**
     * Created with the fragment, before any view exists; the view model is resolved only when a
     * store is clicked.
     */
    private val adapter = StockMarkerAdapter(
        onStoreClick = { store -> viewModel.onStoreClick(store) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = ProgressListBinding.inflate(inflater, container, false)
        dataBinding.list.addItemDecoration(StoresItemDecoration())
        dataBinding.list.adapter = adapter

        // The progress view stays visible until store data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends this collection while the view is below STARTED and
            // resumes it afterwards.
            viewModel.getStoreListState().collect { model ->
                when (model) {
                    is MarketingMessageModel.Data -> {
                        dataBinding.progressView.setLoading(false)
                        adapter.submitStoreMarkers(model.stores)
                    }
                    else -> dataBinding.progressView.setLoading(true)
                }
            }
        }

        return dataBinding.root
    }
}
