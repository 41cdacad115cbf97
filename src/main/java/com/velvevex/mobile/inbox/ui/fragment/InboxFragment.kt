/*
 * Hosts the inbox Compose screen inside a data-bound layout and sets up the toolbar for it. The
 * view model is resolved once, lazily, and shared by the toolbar menu, the Compose content and the
 * collectors. The binding exists only between onCreateView and onDestroyView. Once the view is
 * created, the collectors push view model and string provider values into the toolbar config: menu
 * icon, badge count and title.
 */
package com.velvevex.mobile.inbox.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseFragment
import inbox.ui.compose.InboxScreen
import databinding.InboxFragmentBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import res.InboxDrawables
import res.InboxStrings
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import inbox.viewmodel.InboxViewModel

class InboxFragment : BaseFragment() {
    private var binding: InboxFragmentBinding? = null

    // Resolved from the dependency container on first access
    @OptIn(KoinInternalApi::class)
    private val viewModel: InboxViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<InboxViewModel>(InboxViewModel::class, null, null)
    }

    override fun createPageConfig(): ToolbarModel {
        return ToolbarModel.Builder()
            .setResId(InboxDrawables.toolbarIcon)
            .enableNavigationButton()
            .setTitle(getFormattedString(InboxStrings.title))
            .setBadgeCount(0)
            .setMenu {
                // Each tap on the menu flips the view model's edit mode, and the handler always
                // returns false.
                viewModel.toggleEditMode()
                false
            }
            .setScrollBehavior(ScrollMode.FIXED)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = InboxFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }
        // Bound expressions observe the view's lifecycle, so they stop updating when the view is
        // destroyed even if the fragment lives on.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)

        // The composition is disposed with the view tree's lifecycle, so a recreated view gets a
        // fresh composition instead of a leaked one.
        dataBinding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        dataBinding.composeView.setContent {
            InboxScreen(
                viewModel = viewModel,
                emptyText = getFormattedString(InboxStrings.empty),
                deleteAllText = getFormattedString(InboxStrings.deleteAll),
            )
        }

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the destroyed view tree from being held after the view is
        // gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just on first display.
        viewModel.openInbox()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeBadgeCount()
        observeEmptyState()
    }

    private fun setMenuIcon(menuIcon: Int) {
        pageConfig.menuResId.setValue(menuIcon)
    }

    private fun observeBadgeCount(): Job {
        // Tied to the view's scope with no lifecycle gate, so menu icon updates keep arriving
        // while paused until the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.badgeCount.collect {
                setMenuIcon(it)
            }
        }
        // Only this message-count collector's Job is returned.
        return lifecycleScope.launch {
            // Collection restarts each time the view reaches RESUMED and is cancelled when it
            // drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.messageCount.collect {
                    pageConfig.badgeCount.setValue(it)
                }
            }
        }
    }

    private fun observeEmptyState() {
        viewLifecycleOwner.lifecycleScope.launch {
            stringProvider.getLoadingFlow().collect {
                // False emissions are ignored, and each true one reapplies the localized title.
                if (it) {
                    pageConfig.title.setValue(getFormattedString(InboxStrings.title))
                }
            }
        }
    }
}
