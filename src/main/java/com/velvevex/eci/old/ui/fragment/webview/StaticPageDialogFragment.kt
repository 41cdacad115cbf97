/*
 * Shows static HTML inside a titled dialog by hosting a StaticPageFragment as a child fragment,
 * passing it the page type and HTML from the navigation arguments. onCreateView binds the title
 * and the close button. Each onResume sets the title text, the accessibility descriptions and the
 * close action, and adds the child only when the container holds none.
 */
package com.velvevex.eci.old.ui.fragment.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.pages.ThemedDialogFragment
import androidx.navigation.NavArgsLazy as LazyNavArgs
import ui.args2.StaticPageDialogFragmentArgs
import com.velvevex.eci.old.ui.fragment.StaticPageFragment

class StaticPageDialogFragment : ThemedDialogFragment() {

    private val viewModel by LazyNavArgs(StaticPageDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private lateinit var dialogTitle: AppCompatTextView

    private lateinit var closeButton: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.webViewDialog, container, false)
        dialogTitle = view.findViewById(ViewIds.dialogTitle)
        closeButton = view.findViewById(ViewIds.closeButton)
        return view
    }

    override fun onResume() {
        super.onResume()
        dialogTitle.text = viewModel.title
        dialogTitle.contentDescription = viewModel.title

        // A transaction is begun on every resume, but it is committed only when a child is
        // actually added below.
        val fragmentManager = childFragmentManager.beginTransaction()
        val html = viewModel.html
        val fragment = StaticPageFragment().apply {
            val bundle = Bundle()

            bundle.putString("type", viewModel.type)
            bundle.putString("html", html)

            arguments = bundle
            setHasToolbar(true)
        }

        // This check keeps a repeated resume, or a child fragment restored after recreation, from
        // stacking a second page in the container.
        if (childFragmentManager.findFragmentById(ViewIds.webViewContainer) == null) {
            fragmentManager.add(ViewIds.webViewContainer, fragment, null)
            fragmentManager.commit()
        }

        closeButton.setOnClickListener {
            dismiss()
        }
        // The close button's accessibility label is looked up through getTranslation on each
        // resume.
        closeButton.contentDescription = getTranslation(StringIds.closeButtonDescription)
    }
}
