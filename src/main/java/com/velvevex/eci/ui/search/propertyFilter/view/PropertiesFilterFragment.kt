/*
 * Shows one property filter's options as a list and sends each option tap to
 * PropertyFilterViewModel.applySortFilter. The filter arrives as JSON in the navigation arguments
 * and is parsed separately for the adapter, the toolbar title and the view model. The adapter and
 * the view model each get the options with the selected ones moved first. The view model's filter
 * LiveData then pushes updates back into the adapter, and its anyOptionSelected value toggles the
 * reset menu.
 */
package com.velvevex.eci.ui.search.propertyFilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateUpSafe
import com.velvevex.mobile.model.remote.search.PropertyFilter
import com.velvevex.mobile.model.remote.search.parsePropertyFilterFromJson
import app.databinding.ListScreenBinding
import app.ui.helpers.setIfChanged
import ui.filter.PropertiesFilterFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.MenuIds
import app.resources.ViewIds
import sortfilter.SortFilterAdapter
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.filter.PropertyFilterViewModel

class PropertiesFilterFragment : BaseFragment() {

    private val args: PropertiesFilterFragmentArgs by navArgs()
    private val viewModel: PropertyFilterViewModel by viewModel()

    /**
     * Lazy, so the arguments are first read in onCreateView, when the fragment is attached.
     * compareByDescending on a Boolean puts true first, and sortedWith is stable: [A(off), B(on),
     * C(off)] becomes [B, A, C]. JSON that fails to parse yields an empty list.
     */
    private val optionsAdapter by lazy {
        val filter = args.propertyFilterJson.parsePropertyFilterFromJson()
        val options = filter?.let {
            it.options = it.options.sortedWith(compareByDescending { option -> option.isSelected })
            it.options
        } ?: emptyList()
        SortFilterAdapter(options) { viewModel.applySortFilter(it) }
    }

    override fun createPageConfig(): ToolbarModel = ToolbarModel
        .Builder()
        .setResId(ViewIds.propertiesFilter)
        .setTitle(args.propertyFilterJson.parsePropertyFilterFromJson()?.name ?: "")
        .setNavigation {
            // The sub-category state is saved and results are reloaded before navigating up, while
            // this destination is still current.
            viewModel.saveSubCategoryState(findNavController())
            viewModel.reloadFilterResults()
            findNavController().navigateUpSafe(firebaseUtils)
        }.setScrollBehavior(ScrollMode.FIXED)
        .setMenu {
            when (it.itemId) {
                ViewIds.resetFilters -> {
                    viewModel.resetFilters()
                }
            }
            false
        }.build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ListScreenBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.titleView.setOnClickListener {
            viewModel.reloadFilterResults()
            viewModel.trackShowResults()
            findNavController().navigateUpSafe(firebaseUtils)
            // Called twice, so this handler goes up two levels, unlike the toolbar navigation,
            // which goes up one.
            findNavController().navigateUpSafe(firebaseUtils)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = optionsAdapter
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val filter = args.propertyFilterJson.parsePropertyFilterFromJson()?.let {
            it.options = it.options.sortedWith(compareByDescending { option -> option.isSelected })
            it
        } ?: PropertyFilter()
        // A non-empty campaignId is passed on only as a Boolean flag. Unparseable JSON falls back
        // to an empty PropertyFilter.
        viewModel.setPropertyFilter(filter, args.campaignId.isNotEmpty())

        viewModel.propertyFilterLiveData.observe(viewLifecycleOwner) {
            optionsAdapter.setFilter(it)
        }
        viewModel.anyOptionSelected.observe(viewLifecycleOwner) { active ->
            val resetMenu = if (active) MenuIds.resetFilters else 0
            pageConfig.menuResId.setIfChanged(resetMenu)
        }
    }
}
