/*
 * Shows a page with a fixed toolbar and a text body. The toolbar has a navigation button and a
 * title. The title and the body both come from string ids in the navigation arguments, passed
 * through getFormattedString.
 */
package com.velvevex.mobile.product.ui.variant.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.resource.ids.ChildViewIds
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.ui.base.BaseFragment
import databinding.ToolbarTextBinding
import ui.fragments.args.SimpleTextFragmentArgs

class SimpleTextFragment : BaseFragment() {

    private val navArgs: SimpleTextFragmentArgs by navArgs()

    override fun createPageConfig(): ToolbarModel = ToolbarModel.Builder()
        .setResId(ChildViewIds.toolbar)
        .setTitle(getFormattedString(navArgs.titleStringId))
        .enableNavigationButton()
        .setScrollBehavior(ScrollMode.FIXED)
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = ToolbarTextBinding.inflate(inflater, container, false).apply {
            // Ties the binding's observation to the view's lifecycle rather than the fragment's,
            // because the fragment outlives its view.
            lifecycleOwner = viewLifecycleOwner
            title.text = getFormattedString(navArgs.contentStringId)
            executePendingBindings()
        }

        return dataBinding.root
    }
}
