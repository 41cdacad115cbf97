/*
 * Shows app links in a list. The view is bound to a lazily resolved view model. An adapter starts
 * empty and is refilled each time the view model's appLinks emits. Each resume asks the view model
 * to load the links again. A click on a link comes back through accept, which logs it to both
 * analytics trackers and then opens the disclaimer flow.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.ui.more.evreto.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ItemSpacingDecoration
import org.koin.android.ext.android.getKoinScope
import app.firebase.putPairs
import app.linking.model.EvreToCallback
import app.melrinix.EvreToViewModel
import app.resources.ResourceIdsSecond
import app.resources.ViewIds
import app.search4.launchDisclaimerFlow
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.databinding.RecyclerListBinding2
import evreto.EvreToAdapter
import com.velvevex.eci.service.viewstatemodel.EvreToModel

class MoreEvreToFragment : BaseFragment(), EvreToCallback {

    // Resolved lazily from this fragment's view model store and DI scope.
    private val evreToViewModel: EvreToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The NONE mode skips locking, so the first access must come from the main thread. The
        // fragment must also be attached, so that viewModelStore exists.
        resolveViewModel(
            EvreToViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    override fun createPageConfig() = ToolbarModel.Builder()
        .setResId(ViewIds.evreToToolbar)
        .setTitle(getFormattedString(ResourceIdsSecond.resIdLowerE1))
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun accept(evreToModel: EvreToModel) {
        // Starts empty; putPairs below adds only link_target.
        val data = Bundle()
        // Both trackers receive the same category, action and link title.
        this.googleAnalyticsUtils.trackEvent(
            "app_linking",
            "click",
            evreToModel.title
        )
        this.firebaseUtils.trackEvent(
            "app_linking",
            data.putPairs("link_target" to evreToModel.title)
        )
        launchDisclaimerFlow(
            fragment = this,
            evreToModel = evreToModel,
            disclaimerItem = evreToViewModel.lidlPlusDisclaimer,
            stringProvider = stringProvider
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerListBinding2.inflate(inflater, container, false)
        binding.setListModel(evreToViewModel)
        // Applies the view model binding now instead of on the next frame.
        binding.executePendingBindings()
        val recyclerView = binding.recyclerView
        // A new adapter is made on each view creation and stays empty until appLinks emits.
        val evreToAdapter = EvreToAdapter(ArrayList(), this)
        recyclerView.adapter = evreToAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        val appLinks = evreToViewModel.appLinks
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        appLinks.observe(viewLifecycleOwner) { evreToAdapter.setAppLinks(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first.
        evreToViewModel.loadAppLinks()
    }
}
