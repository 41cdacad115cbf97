/*
 * Shows a sort-and-filter screen whose rows come from an activity-scoped FilterViewModel and are
 * drawn by FilterAdapter. Adapter callbacks either reload filters in the view model or open a
 * property sub-filter through a deep link. onResume puts the view model in campaign mode (taken
 * from the navigation arguments), reloads the filters and marks the screen active. onDestroy
 * commits the pending filter and marks the screen inactive. LiveData observers drive the results
 * button, the reset menu and the loading animation.
 */
package com.velvevex.eci.ui.search.filter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ListBindingAdapter
import app.databinding.ProductListBinding
import app.decoration.InsetDividerDecoration
import app.filter2.FilterAdapter
import app.resources.DrawableRes
import app.resources.MenuRes
import app.resources.StringRes
import app.resources.ViewIds
import app.search.filter.FilterViewModel
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import app.ui.helpers.hide
import app.ui.helpers.show
import app.ui.helpers.setIfChanged
import appsupport.JsonParser
import com.airbnb.lottie.LottieAnimationView
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.search.PropertiesFilterDeepLink
import com.velvevex.mobile.model.remote.search.DataPostPayload
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sortandfilter.SortAndFilterFragmentArgs

public class SortAndFilterFragment : BaseFragment() {

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
            .setResId(ViewIds.sortAndFilterPage)
            .setTitle(getTranslation(StringRes.sortAndFilterTitle))
            .setNavigation { closeScreen() }
            .setScrollBehavior(ScrollMode.FIXED)
            .setMenu {
                if (it.itemId == ViewIds.resetFilters) {
                    // Opened from a campaign, the reset receives the current filterResults;
                    // otherwise it receives null.
                    viewModel.resetFilters(filterFromOverview = if (fromCampaign) viewModel.filterResults.value else null)
                }
                false
            }
            .build()

    private val navArgs: SortAndFilterFragmentArgs by navArgs()
    private val viewModel: FilterViewModel by activityViewModel()

    /**
     * Lazy because navArgs reads the fragment arguments, which are not available while fields are
     * initialised at construction.
     */
    private val fromCampaign: Boolean by lazy { navArgs.isFromCampaign }
    /**
     * Built at construction, but its callbacks touch viewModel and fromCampaign only when clicked.
     * Its reset also reloads the filters, while the toolbar reset does not.
     */
    private val adapter = FilterAdapter(
        onPropertyClick = { name, dataPath, dataPostPayload ->
            navigateToPropertyFilter(
                name, dataPath, dataPostPayload
            )
        },
        onPropertyReset = { dataPath, dataPostPayload -> viewModel.loadFilters(dataPath, dataPostPayload) },
        onChipClick = { dataPath, dataPostPayload -> viewModel.loadFilters(dataPath, dataPostPayload) },
        onResetClick = { viewModel.apply { resetFilters(if (fromCampaign) filterResults.value else null); reloadFilters() } },
        translationUtils = stringProvider
    )
    /**
     * Both are assigned in onCreateView.
     */
    private lateinit var textViewShowResults: TextView
    private lateinit var animationView: LottieAnimationView

    /**
     * Clears the skip-campaign flag before leaving, so the next visit does not keep a skip set by
     * the categories screen.
     */
    private fun closeScreen() {
        viewModel.setSkipCampaignCheck(newValue = false)
        findNavController().popBackStack()
    }

    private fun navigateToPropertyFilter(name: String, dataPath: String, dataPostPayload: DataPostPayload) {
        // When no copy is returned, nothing is committed and no navigation happens.
        val filter = viewModel.copyFilterWithPath(name, dataPath, dataPostPayload) ?: return
        viewModel.commitPendingFilter()
        navigateToDeepLink(
            PropertiesFilterDeepLink(
                JsonParser.toJson(filter),
                if (fromCampaign) {
                    // The campaign id is an empty string outside campaign mode, or when the
                    // results or their campaignId are null.
                    viewModel.filterResults.value?.campaignId.orEmpty()
                } else ""
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: ProductListBinding = ProductListBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        binding.recyclerView.adapter = this@SortAndFilterFragment.adapter
        binding.recyclerView.addItemDecoration(InsetDividerDecoration(context = binding.recyclerView.context,
                separatorResId = DrawableRes.divider,
                drawLastLine = true
            )
        )

        // Commits the pending filter before the screen closes, then records the show-results
        // event.
        binding.titleView.setOnClickListener {
            viewModel.commitPendingFilter()
            closeScreen()
            viewModel.trackShowResults()
        }
        animationView = binding.animationView
        textViewShowResults = binding.titleView
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.commitPendingFilter()
        ListBindingAdapter.setFilterScreenActive(false)
        // onDestroy can run without onCreateView having assigned the view, so the lateinit is
        // checked first.
        if (::animationView.isInitialized) {
            animationView.cancelAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before reloadFilters, so the reload already runs in campaign mode.
        viewModel.setCampaign(fromCampaign)
        viewModel.reloadFilters()
        ListBindingAdapter.setFilterScreenActive(true)
        viewModel.trackFilterView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives from the search categories whether a sub category was chosen, so the campaign check can be skipped.
        findNavController().previousBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IS_SUB_CATEGORY_CHOSEN")
            ?.observe(viewLifecycleOwner) { viewModel.setSkipCampaignCheck(it) }
        viewModel.filterModels.observe(viewLifecycleOwner) {
            adapter.setFilters(filters = it)
            // A list with exactly one filter model hides the show-results button; 0 or 2+ models
            // show it.
            when (it.size) {
                1 -> textViewShowResults.hide()
                else -> textViewShowResults.show()
            }
        }
        viewModel.hasActiveFilters.observe(viewLifecycleOwner) {
            // Menu id 0 removes the reset menu when no filter is active.
            this@SortAndFilterFragment.pageConfig.menuResId.setIfChanged(
                if (it) MenuRes.sortAndFilter else 0
            )
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                animationView.show()
                // Rewinds to the first frame so each loading phase starts the animation from its
                // beginning.
                animationView.setFrame(0)
            } else {
                animationView.hide()
            }
        }
    }

}
