/*
 * A full-screen dialog lists flyer pages from a view model shared through Koin with the host
 * activity, and lets the user jump to a page or to the flyer. onCreateView inflates the binding,
 * attaches the adapter and starts observing the page items and page index. onViewCreated then
 * binds the toolbar and the click listeners. Both toolbar navigation and a tap on the toolbar view
 * close the dialog.
 */
package com.velvevex.mobile.flyer.ui.fragment

import flyer.adapter.ClickableItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import appsupport.KeyboardManager
import app.ui.binding3.LoadingListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import flyer.overview.FlyerDetailViewModel2
import app.download.DownloadStatusStrings
import resources.ThemeStyles
import resources.ViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import app.translation.TranslationFormatter

class FlyerPreviewFragment : AppCompatDialogFragment() {

    private val translationFormatter by inject<TranslationFormatter>()
    private val keyboardManager by inject<KeyboardManager>()

    private val viewModel by sharedViewModel<FlyerDetailViewModel2>()
    private lateinit var binding: LoadingListBinding
    /**
     * This initializer reads translationFormatter, which must stay declared above it; otherwise its
     * delegate is still null here.
     */
    private val toolbarConfig = ToolbarModel.Builder().apply {
        setResId(ViewIds.toolbarResId)
        setNavigation { dismiss() }
        setTitle(translationFormatter.getTranslatedString(DownloadStatusStrings.searchQueryKey))
        setScrollBehavior(ScrollMode.FIXED)
    }.build()

    /**
     * Each tap first runs selectPage with the tapped page and then onJumpToPage; the dialog stays
     * open.
     */
    private val previewAdapter = ClickableItemAdapter { page ->
        viewModel.selectPage(page)
        viewModel.onJumpToPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, ThemeStyles.fullScreenStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingListBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.recyclerView.adapter = previewAdapter
        }
        // Observers start only after binding is assigned, because the page-index observer scrolls
        // binding.recyclerView.
        observeViewModel()
        // dialog is null when the fragment is not shown as a dialog, and the resize is then
        // skipped.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar(view)
        binding.footerView.setOnClickListener {
            // Jumps to the flyer, requests dismissal, and only then emits the view model's event.
            viewModel.onJumpToFlyer();dismiss()
            viewModel.emitEvent()
        }
        binding.toolbarView.setOnClickListener { dismiss() }
    }

    private fun observeViewModel() = with(viewModel) {
        getPageItems().observe(viewLifecycleOwner) { previewAdapter.submitList(it) }
        // Each new index scrolls the list to that position; index 4 brings item 4 into view.
        getPageIndex().observe(viewLifecycleOwner) { binding.recyclerView.scrollToPosition(it) }
    }

    private fun bindToolbar(view: View) {
        ToolbarBinder(this, view, toolbarConfig, translationFormatter, keyboardManager).bind()
    }
}
