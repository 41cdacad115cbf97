/*
 * Hosts the search screen: it reads the navigation arguments to either start a search right away
 * or load ElteBex data, sets up the toolbar search field and optional voice input, and shows
 * content for whichever search section the view model emits. Toolbar callbacks and speech results
 * feed text into SearchViewModel, whose LiveData is observed once the view exists. Section events
 * then either swap a child fragment into the container or navigate to the results screen. The
 * isQueryFromArguments flag, set in onCreate, suppresses the keyboard and non-product sections
 * until the first navigation to results clears it. Campaign clicks from the composed slider route
 * to web view, product overview or campaign overview deep links.
 */
package com.velvevex.eci.ui.search.container.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import search.args.SearchContainerFragmentArgs
import app.ui.base.BaseFragment
import app.offer.CampaignItemListener
import eltebex.ElteBex
import com.velvevex.eci.service.viewstatemodel.start.CampaignItemModel
import com.velvevex.eci.ui.search.historyandtrends.view.SearchHistoryAndTrendsFragment
import com.velvevex.eci.ui.search.suggestions.view.SearchSuggestionsFragment
import com.velvevex.mobile.common.deeplink.campaign.CampaignOverviewDeepLink
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.product.ProductOverviewDeepLink
import com.velvevex.mobile.common.deeplink.search.SearchResultsDeepLink
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import com.velvevex.mobile.model.remote.campaign.CampaignType
import com.velvevex.mobile.model.remote.search.parseDataPostPayloadFromJson
import app.databinding.ContainerScreenBinding
import app.ui.helpers.isNotNullOrEmpty
import app.ui.helpers.setIfChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import app.search5.SearchSection
import app.search5.SearchViewModel
import app.search.suggestions.SearchSuggestionsFragmentArgs
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.tracking.sanitizeUrlPath
import java.util.Locale

/**
 * Implements CampaignItemListener so the fragment itself can be passed as the click listener of
 * the composed ElteBex.
 */
class SearchContainerFragment : BaseFragment(), CampaignItemListener {

    private val searchViewModel: SearchViewModel by viewModel()
    private val navigationArgs: SearchContainerFragmentArgs by navArgs()
    private lateinit var binding: ContainerScreenBinding
    /**
     * True only when the fragment was opened with a non-empty query. While it is true, sections
     * other than PRODUCTS are ignored and the keyboard is not shown on resume.
     */
    private var isQueryFromArguments = false
    /**
     * Assigned from the navigation arguments in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var query: String

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. A cancelled result or an empty result list does
     * nothing; otherwise only the first recognized string is used.
     */
    private val speechRecognitionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val regularResultsPath = RecognizerIntent.EXTRA_RESULTS
            val results: ArrayList<String>? = data?.getStringArrayListExtra(regularResultsPath)
            val query = results?.firstOrNull()
            query?.let {
                val viewModel: SearchViewModel = searchViewModel
                viewModel.saveToHistory(it)
                viewModel.runSearch(it)
                viewModel.trackVoiceSearch(it, false)
                viewModel.trackSearch(it, true)
            }
        }
    }

    /**
     * The navigation action clears the view model's query before hiding the keyboard and leaving.
     * The system back callback in onViewCreated does not clear it.
     */
    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(R.id.search_toolbar)
            .setNavigation {
                searchViewModel.resetQuery()
                hideKeyboard()
                findNavController().navigateUp()
            }
            .setScrollBehavior(ScrollMode.FIXED)
            .setSearch(
                hint = this.getFormattedString(R.string.search_hint),
                query = getQueryOrEmpty(),
                onSubmit = { query ->
                    if (query.isNotNullOrEmpty()) {
                        searchViewModel.trackSearch(query)
                        searchViewModel.saveToHistory(query)
                        searchViewModel.runSearch(query)
                    }
                    hideKeyboard()
                    true
                },
                onTextChange = { value ->
                    searchViewModel.queryLive.setIfChanged(value)
                },
                onQueryDeleteClicked = {
                    searchViewModel.setSearchState(SearchSection.SEARCH_HISTORY_AND_TOP_TRENDS)
                }
            )
            .setMenu(if (searchViewModel.isVoiceEnabled) {
                R.menu.search_voice
            } else {
                0
            }) { item ->
                if (item.itemId == R.id.menu_filter) {
                    hideKeyboard()
                    startVoiceRecognition()
                    false
                } else {
                    false
                }
            }
            .build()
    }

    /**
     * Asks for free-form recognition in the device's default language tag, for example "en-US",
     * with a localized prompt. The recognized text comes back through speechRecognitionLauncher.
     */
    private fun startVoiceRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getFormattedString(R.string.voice_search_prompt))

        speechRecognitionLauncher.launch(intent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = navigationArgs.query

        // Called on every creation, whether or not a query was passed.
        searchViewModel.queryCount()

        // A non-empty url argument takes precedence and opens search data directly. Otherwise the
        // search runs with dataPath and a payload that is parsed only when the JSON string is
        // non-empty, and is null when it is empty.
        if (query.isNotNullOrEmpty()) {
            isQueryFromArguments = true
            searchViewModel.saveToHistory(query)
            val dataPath = navigationArgs.url
            if (dataPath.isNotNullOrEmpty()) {
                searchViewModel.openSearchData(
                    dataPath,
                    query
                )
            } else {
                searchViewModel.runSearch(
                    query,
                    navigationArgs.dataPath,
                    navigationArgs.dataPostPayloadJson.takeIf { it.isNotEmpty() }?.parseDataPostPayloadFromJson()
                )
            }
        } else {
            // With no query, ElteBex data is loaded; its emissions are rendered by the elteBex
            // observer.
            searchViewModel.loadElteBex()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself.
        binding = ContainerScreenBinding.inflate(inflater, container, false)
        binding.setState(searchViewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        searchViewModel.navigateToSearch()
        // The keyboard is raised only when the screen was opened without a query.
        if (!isQueryFromArguments) {
            showSearchKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not stacked again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        observeViewModel()
    }

    private fun getQueryOrEmpty(): String {
        return query.takeIf { it.isNotEmpty() }.orEmpty()
    }

    private fun hideKeyboard() {
        // Only an AppCompatEditText that holds focus gets its keyboard hidden; any other focused
        // view, or no activity, leaves it unchanged.
        activity?.currentFocus?.let { if (it is AppCompatEditText) keyboardManager.hideKeyboard(it) }
    }

    private fun showSearchKeyboard() {
        keyboardManager.showKeyboard(binding.toolbar.searchEdit)
    }

    private fun observeViewModel() {
        searchViewModel.run {
            // A null result from getContentIfNotHandled skips the event, so no section is shown
            // for it.
            searchStateLiveData.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { onShowContentForState(it) }
            }

            // This observer and anyFilterActive both write isFilterSet, so whichever emits last
            // decides the displayed filter state.
            searchResults.observe(viewLifecycleOwner) { result ->
                pageConfig.isFilterSet.value = result.anyFilterIsActive
            }

            hasActiveFilters.observe(viewLifecycleOwner) {
                pageConfig.hasFilterButton.value = it
            }

            anyFilterActive.observe(viewLifecycleOwner) {
                pageConfig.isFilterSet.value = it
            }

            // setFilterMenuVisible hides the item when passed true. For section SEARCH_SUGGESTIONS
            // and query "tv", the argument is true and the item is hidden. With an empty query, or
            // while in PRODUCTS, it is shown. peekContent reads the section without consuming the
            // event.
            queryLive.observe(viewLifecycleOwner) { query ->
                resetFilterState()
                val currentSection = searchStateLiveData.value?.peekContent()
                val shouldHideMenu = currentSection != SearchSection.PRODUCTS
                setFilterMenuVisible(shouldHideMenu && query.isNotNullOrEmpty())
            }

            // Uses the payload's query text, and falls back to query when the payload, its query
            // or the text is null or empty.
            searchQueryState.observe(viewLifecycleOwner) { searchDataPostPayload ->
                pageConfig.searchQuery.setIfChanged(
                    searchDataPostPayload?.query?.query.orEmpty()
                        .ifEmpty { query })
            }

            // Each unhandled error event navigates to the connectivity error screen.
            errorLive.observe(viewLifecycleOwner) { requestError ->
                requestError.getContentIfNotHandled()?.let {
                    navigateToDeepLink(ConnectivityErrorDeepLink())
                }
            }

            // Every emission replaces the Compose content. The composition is disposed when the
            // view tree's lifecycle is destroyed, so it does not outlive the fragment's view.
            elteBex.observe(viewLifecycleOwner) { slider ->
                binding.composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        ElteBex(
                            campaignKey = "category_slider",
                            elteBexModel = slider,
                            onCampaignClickListener = this@SearchContainerFragment
                        )
                    }
                }

                // Reads campaignGroupTitle's current value at emission time rather than observing
                // it.
                binding.bottomBar.setCampaignGroupTitle(campaignGroupTitle.value)
            }
        }
        // When the emitted value is true, onQueryClicked is invoked if it is set.
        pageConfig.searchViewHasFocus.observe(viewLifecycleOwner) { deleteClicked ->
            if (deleteClicked) {
                pageConfig.onQueryClicked?.invoke()
            }
        }
    }

    private fun resetFilterState() {
        pageConfig.isFilterSet.value = false
        pageConfig.hasFilterButton.value = false
    }

    private fun setFilterMenuVisible(mustHide: Boolean) {
        binding.toolbar.toolbar.menu?.findItem(R.id.menu_filter)?.apply {
            isVisible = mustHide.not()
        }
    }

    private fun onShowContentForState(searchContainerViewState: SearchSection) {
        // A query passed in the arguments means results are the target, so history, trends and
        // suggestions are not shown until openSearchResults clears the flag.
        if (isQueryFromArguments && searchContainerViewState != SearchSection.PRODUCTS) return
        val fragment: Fragment = when (searchContainerViewState) {
            SearchSection.SEARCH_HISTORY_AND_TOP_TRENDS -> SearchHistoryAndTrendsFragment()

            SearchSection.SEARCH_SUGGESTIONS -> SearchSuggestionsFragment().apply {
                // The suggestions fragment receives the view model's current query through its
                // arguments bundle.
                arguments = SearchSuggestionsFragmentArgs(searchViewModel.currentQuery).toBundle()
            }

            SearchSection.PRODUCTS -> {
                // PRODUCTS navigates away instead of replacing the child container.
                openSearchResults()
                return
            }

            else -> return
        }

        val transaction = childFragmentManager.beginTransaction()
        // replace removes whatever child fragment the container held before.
        transaction.replace(R.id.fragmentContainer, fragment, "")
        if (!isStateSaved) {
            transaction.commit()
        } else {
            // After the state is saved only a commit that tolerates state loss is allowed
            transaction.commitAllowingStateLoss()
        }
    }

    private fun openSearchResults() {
        hideKeyboard()
        // popUpTo is not inclusive, so an existing results destination stays on the back stack and
        // only entries above it are popped before the deep link is added.
        val options: NavOptions? = NavOptions.Builder()
            .setPopUpTo(R.id.searchResultsDestination, false)
            .build()
        navigateToDeepLink(
            SearchResultsDeepLink(
                query = searchViewModel.currentQuery,
                searchOpenedWithQuery = isQueryFromArguments
            ),
            navOptions = options
        )
        // Cleared after the first navigation, so later section events replace the child container
        // normally.
        isQueryFromArguments = false
    }

    override fun onCampaignItemClick(campaignItemModel: CampaignItemModel) {
        // Every click is tracked with the sanitized title. An item that is neither WEBVIEW nor has
        // a sub container is only tracked.
        searchViewModel.trackCampaignSelected(campaignItemModel.title.sanitizeUrlPath())
        if (campaignItemModel.type == CampaignType.WEBVIEW) {
            openWebView(campaignItemModel.url)
        } else if (campaignItemModel.hasSubContainer) {
            // An empty subContainerDataPath opens the product overview using the item's own
            // dataPath. Otherwise the campaign overview opens by id.
            if (campaignItemModel.subContainerDataPath.isEmpty()) {
                openProductOverview(campaignItemModel)
            }
            else {
                openCampaignOverview(campaignItemModel)
            }
        }
    }

    private fun openWebView(url: String) {
        navigateToDeepLink(WebViewDeepLink(url = url))
    }

    private fun openProductOverview(campaignItemModel: CampaignItemModel) {
        // Passes the item's display mode value and whether the user may change it.
        navigateToDeepLink(ProductOverviewDeepLink(
            dataPath = campaignItemModel.dataPath,
            containerItemDisplayMode = campaignItemModel.productItemDisplayMode.value,
            containerItemDisplayModeChangeIsPossible = campaignItemModel.isProductItemDisplayModeChangePossible
        ))
    }

    private fun openCampaignOverview(campaignItemModel: CampaignItemModel) = navigateToDeepLink(
        CampaignOverviewDeepLink(
            campaignId = campaignItemModel.id,
            campaignTitle = campaignItemModel.shortTitle,
        )
    )

}
