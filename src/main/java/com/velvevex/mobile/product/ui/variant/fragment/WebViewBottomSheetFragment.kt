/*
 * Shows the page at navArgs.url in a web view inside a bottom sheet dialog, under a toolbar whose
 * close icon dismisses it. onCreateDialog registers a sheet callback that reads scrollProgress,
 * which the scroll listener set in setupWebView keeps current. Together they stop a drag from
 * collapsing the sheet while the page is scrolled. The binding is inflated in onCreateView, the
 * toolbar and web view are set up in onViewCreated, and the URL is loaded in onStart.
 */
package com.velvevex.mobile.product.ui.variant.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.config.ConfigManager
import app.config2.ConfigKey
import app.device.expandToFullScreenUnlessSpecified
import app.resource.ids.ChildViewIds
import app.resource.ids.Drawables
import app.toolbar.ScrollMode
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import app.translation.TranslationFormatter
import app.ui.helpers.addSalesChannel
import appsupport.KeyboardManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velvevex.mobile.product.ui.variant.fragment.webview.ObservableWebView
import databinding.VariantWebBinding
import org.koin.android.ext.android.inject
import ui.fragments.args.WebViewArgs

class WebViewBottomSheetFragment : BottomSheetDialogFragment() {
    private val translationFormatter: TranslationFormatter by inject()
    private val keyboardManager: KeyboardManager by inject()
    /**
     * Assigned in onCreateView; setupWebView and onStart read it, so they must not run before the
     * view is created.
     */
    private lateinit var binding: VariantWebBinding
    private val configManager: ConfigManager by inject()

    private val navArgs: WebViewArgs by navArgs()

    /**
     * Last value reported by the web view's scroll listener; the sheet callback only checks
     * whether it is above zero.
     */
    private var scrollProgress: Int = 0

    private fun bindToolbar(container: View) {
        ToolbarBinder(
            this,
            container,
            ToolbarModel.Builder()
                .setResId(ChildViewIds.toolbar)
                .setNavigation(Drawables.close) { dismiss() }
                .setTitle(navArgs.title)
                .setScrollBehavior(ScrollMode.FIXED)
                .build(),
            translationFormatter,
            keyboardManager
        ).bind()
    }

    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                // Fits the page width on load, honors the page's viewport width, and allows pinch
                // zoom without on-screen zoom buttons.
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
            }

            setScrollListener { scrollProgress = it }
            webViewClient = object : WebViewClient() {
                // With either flag on, links open inside this web view with the sales channel appended.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning false lets the web view load the link itself as usual.
                    if (!configManager.getConfig(ConfigKey.IsMindshiftRetail) && !configManager.getConfig(
                            ConfigKey.IsMindshiftCheckout
                        )
                    ) return false
                    val url = request?.url?.addSalesChannel()
                    view?.loadUrl(url.toString())
                    // Returning true marks the load as handled here, so the web view does not also
                    // load the unmodified link.
                    return true
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior?.apply {
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when {
                            // While the web content is scrolled, a drag must not collapse the sheet.
                            newState == BottomSheetBehavior.STATE_DRAGGING && scrollProgress > 0 -> {
                                // this@apply is the sheet behavior; forcing the expanded state
                                // ends the drag.
                                this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                            // Once the sheet is hidden, the dialog is dismissed as well.
                            newState == BottomSheetBehavior.STATE_HIDDEN -> dialog.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }

        dialog.expandToFullScreenUnlessSpecified()

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VariantWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the sheet loads the URL again.
        binding.webView.loadUrl(navArgs.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resizes the window above the soft keyboard so fields in the page stay reachable.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        bindToolbar(view)
        setupWebView()
    }
}
