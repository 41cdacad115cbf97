/*
 * Shows a web page in a titled dialog by hosting a WebViewFragment as a child fragment, given url
 * and baseUrl from the navigation arguments. The dialog registers itself as the child's title
 * listener, so the page title can fill an empty dialog title. onViewCreated makes the window
 * resize for the soft keyboard. onResume sets the title, adds the child only if the container is
 * empty, and applies the horizontal content padding.
 */
package com.velvevex.eci.old.ui.fragment.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.pages.ThemedDialogFragment
import androidx.navigation.NavArgsLazy as LazyNavArgs
import ui.args2.WebViewDialogFragmentArgs
import webview.WebViewTitleListener
import com.velvevex.eci.old.ui.fragment.WebViewFragment

class WebViewDialogFragment : ThemedDialogFragment(), WebViewTitleListener {

    private val viewModel by LazyNavArgs(WebViewDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private lateinit var dialogTitle: AppCompatTextView

    private lateinit var closeButton: AppCompatImageView

    private lateinit var webViewContainer: FrameLayout

    override fun onTitleReceived(view: WebView, url: String, title: String) {
        // The page title is used only while the dialog title is empty, so a title from the
        // arguments wins. It is shown in upper case, so "Help" displays as "HELP".
        if (dialogTitle.text.isNullOrEmpty()) {
            dialogTitle.text = title?.uppercase()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.webViewDialog, container, false)
        dialogTitle = view.findViewById(ViewIds.dialogTitle)
        closeButton = view.findViewById(ViewIds.closeButton)
        webViewContainer = view.findViewById(ViewIds.webViewContainer)
        return view
    }

    override fun onResume() {
        super.onResume()
        // This rewrites the title from the arguments on every resume.
        dialogTitle.text = viewModel.title

        val fragmentManager = childFragmentManager.beginTransaction()
        val url = viewModel.url
        val baseUrl = viewModel.baseUrl
        val padding = viewModel.contentPadding
        val fragment = WebViewFragment().apply {
            val bundle = Bundle()
            bundle.putString("baseUrl", baseUrl)
            bundle.putString("url", url)
            this.arguments = bundle
            setHasToolbar(true)
            setWebViewCallback(this@WebViewDialogFragment)
        }

        // The child is added only once, even across repeated resumes. The commit below runs on
        // every resume, even when nothing was added.
        if (childFragmentManager.findFragmentById(ViewIds.webViewContainer) == null) {
            fragmentManager.add(ViewIds.webViewContainer, fragment, null)
        }
        fragmentManager.commit()

        // contentPadding is applied to the left and right edges in pixels, and the top and bottom
        // are set to 0.
        webViewContainer.setPadding(padding, 0, padding, 0)

        closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE makes the dialog window shrink when the keyboard opens, so focused inputs
        // in the web page stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
