/*
 * Runs a paged tutorial whose pages, titles and button texts come from WelcomeViewModel through
 * LiveData and data binding. onViewCreated hooks up the page listener, shows page 0 and registers
 * the observers. After that, each items emission rebuilds the pager adapter and indicator and
 * restores the selected page. Page changes and button events flow back into the view model, and
 * the completion event unwinds the back stack and restarts the activity. A configuration change
 * inflates a fresh layout into the existing root and rebinds it in a posted step.
 */
package com.velvevex.eci.ui.tutorial.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.databinding.ProductPageBinding
import app.resources.ColorResources
import resources.StringResources
import app.tutorial.TutorialPagerAdapter
import app.ui.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.welcome.WelcomeViewModel
import logging.Logger
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.start.StartDeepLink
import com.velvevex.mobile.common.deeplink.store.StoreFinderDeepLink

class TutorialFragment : BaseFragment() {

    private val viewModel: WelcomeViewModel by viewModel()

    /**
     * Replaced on each configuration change; the observers read this property when they fire, so
     * they always work on the newest layout.
     */
    private lateinit var binding: ProductPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        resetStatusBarColor()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and each items emission builds a new adapter.
        viewModel.loadItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPageListener()
        // The observers are registered after page 0 is shown, and LiveData hands each one its
        // current value once it is active.
        viewModel.showWelcomePage(0)
        observeViewModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val viewGroup = view as ViewGroup
        // Clears the old children without requesting a layout; the addView below triggers one.
        viewGroup.removeAllViewsInLayout()

        binding = inflateBinding(viewGroup)
        viewGroup.addView(binding.root)

        // Posted so the rebind runs after this callback returns and the new views are in place.
        viewGroup.post {
            rebuildAfterConfigChange(viewGroup)
        }
    }

    private fun rebuildAfterConfigChange(viewGroup: ViewGroup) {
        bindView(viewGroup)
        bindPageListener()
        // Lets the items observer, which reads the current binding, fill the newly inflated pager.
        viewModel.loadItems()
    }

    private fun inflateBinding(container: ViewGroup?): ProductPageBinding {
        return ProductPageBinding.inflate(layoutInflater, container, false).apply {
            // Needed for LiveData expressions in the layout to update; executePendingBindings
            // applies the values at once instead of on the next frame.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TutorialFragment.viewModel
            executePendingBindings()
        }
    }

    private fun observeViewModel() {
        viewModel.isLastPage.observe(viewLifecycleOwner) { isLastPage ->
            if (isLastPage) {
                // The last page hides the title and shows a different action text.
                viewModel.titleText.set("")
                viewModel.actionText.set(
                    getFormattedString(StringResources.tutorialLastPageAction)
                )
            } else {
                viewModel.titleText.set(
                    getFormattedString(StringResources.tutorialTitle)
                )
                viewModel.actionText.set(
                    getFormattedString(StringResources.tutorialAction)
                )
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            binding.vpTutorial.adapter = TutorialPagerAdapter(
                items,
                layoutInflater,
                stringProvider
            )
            binding.indicator.attachToViewPager(binding.vpTutorial, items.size)

            // Restores the position the page listener last reported, so a rebuilt adapter does not
            // fall back to page 0.
            binding.vpTutorial.currentItem = viewModel.selectedPage
        }

        viewModel.firstActionEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The first action completes the welcome on any page.
                viewModel.completeWelcome()
            }
        }

        viewModel.secondActionEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                if (viewModel.isLastPage.value == true) {
                    viewModel.completeWelcome()
                } else {
                    // Advances one page with a smooth scroll; onPageSelected then reports the new
                    // position to the view model.
                    binding.vpTutorial.setCurrentItem(binding.vpTutorial.currentItem.plus(1), true)
                }
            }
        }

        viewModel.closeEvents.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                navigateToDeepLink(StoreFinderDeepLink(true))
            }
        }

        viewModel.completeEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Only true content navigates; false is consumed and ignored.
                if (it) {
                    navigateBackToStart()
                    // Restart the launching activity as a new task, else fall back to the start deep link
                    activity?.intent?.component?.let { componentName ->
                        val intent = Intent.makeRestartActivityTask(componentName)
                        startActivity(intent)
                    } ?: navigateToDeepLink(StartDeepLink())
                }
            }
        }
    }

    private fun navigateBackToStart() {
        var entry = findNavController().previousBackStackEntry
        // Pops until no previous entry is left, then pops once more.
        while (entry != null) {
            findNavController().popBackStack()
            entry = findNavController().previousBackStackEntry
        }
        findNavController().popBackStack()
    }

    private fun bindPageListener() {
        binding.vpTutorial.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // no-op
                }

                override fun onPageSelected(position: Int) {
                    viewModel.setSelectedPage(position)

                    // Looks the page view up by its Int position tag; if no view matches, null
                    // goes to the adapter.
                    val pageView = findViewWithTag<View>(position)
                    val pagerAdapter = adapter as? TutorialPagerAdapter

                    pagerAdapter?.onPageSelected(pageView, position)

                    // The position is passed twice: first as the selected page, which the items
                    // observer restores, then to show that page.
                    viewModel.showWelcomePage(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // no-op
                }
            })
        }
    }

    private fun resetStatusBarColor() {
        try {
            // requireActivity throws IllegalStateException once the fragment is detached; that is
            // caught and logged, and a null context returns without changing the colour.
            val window = requireActivity().window
            val context = context ?: return
            window.statusBarColor =
                ContextCompat.getColor(
                    context,
                    ColorResources.statusBar
                )
        } catch (e: java.lang.IllegalStateException) {
            Logger.d(e)
        }
    }
}
