/*
 * Shows a dialog that lists disclaimer texts taken from the navigation arguments, drawn by a
 * Compose DisclaimerList inside a ComposeView. onCreateView binds the close button and the Compose
 * host. onViewCreated reads the arguments and dismisses at once if there are none; otherwise it
 * splits the first entry into separate items and hands them to the Compose content. Tapped links
 * go to launchDeepLink, which resolves and navigates within the lifecycle scope, and it records
 * and logs resolving failures instead of throwing them. The analytics tracker and the resolver
 * come from the Koin scope on first use.
 */
@file:OptIn(KoinInternalApi::class)

package com.velvevex.eci.old.ui.fragment.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.lifecycleScope
import app.firebase.AnalyticsTracker
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.helpers.StringUtils
import app.ui.pages.ThemedDialogFragment
import com.velvevex.mobile.common.deeplink.exception.DeepLinkResolvingFailedException
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import disclaimer.DisclaimerList
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.launch
import logging.Logger
import androidx.navigation.NavArgsLazy as LazyNavArgs
import ui.args2.DisclaimerDialogFragmentArgs

class DisclaimerDialogFragment : ThemedDialogFragment() {

    /**
     * The arguments are read lazily on first access, so touching viewModel on a fragment without
     * arguments throws IllegalStateException.
     */
    private val viewModel by LazyNavArgs(DisclaimerDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }

    private val deepLinkResolver: DeepLinkResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DeepLinkResolver::class, null, null)
    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var disclaimers: ComposeView

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled with the fragment's lifecycle, and
     * only DeepLinkResolvingFailedException is caught here.
     */
    private fun launchDeepLink(link: String) = lifecycleScope.launch {
        try {
            val destination = deepLinkResolver.resolve(link, true)
            navigateToDeepLink(destination)
        } catch (ex: DeepLinkResolvingFailedException) {
            analyticsTracker.recordException(ex)
            Logger.d(ex)
        }
    }

    // The disclaimers arrive as a single bracketed string separated by ", ".
    private fun parseDisclaimers(disclaimersRaw: List<String>): MutableList<String> {
        // Only the first list element is read, and the caller checks that the list is not empty
        // first. For example, "[A, B]" becomes "A, B" and then ["A", "B"]. A disclaimer that
        // itself contains ", " is split into two items.
        val disclaimers = disclaimersRaw[0]
        val disclaimersTrim = disclaimers.removePrefix("[").removeSuffix("]")
        val disclaimersSplit = disclaimersTrim.split(", ")
        return disclaimersSplit.filter {
            StringUtils.isNotNullOrEmpty(it)
        }.toMutableList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.disclaimerDialog, container, false)
        closeButton = view.findViewById(ViewIds.closeButton)
        disclaimers = view.findViewById(ViewIds.disclaimers)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val disclaimersCollected = viewModel.disclaimerTexts?.toList()
        // Returning here keeps parseDisclaimers from indexing [0] on a null or empty list.
        if (disclaimersCollected.isNullOrEmpty()) {
            dismiss()
            return
        }
        val disclaimersParsed = parseDisclaimers(disclaimersCollected)
        // The extra "<br>" entry is passed to DisclaimerList as the last item, after every parsed
        // disclaimer.
        disclaimersParsed.add("<br>")
        closeButton.setOnClickListener { dismiss() }

        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ties it to the fragment's view rather than to window detach.
        disclaimers.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        disclaimers.setContent {
            DisclaimerList(
                Modifier
                    .padding(horizontal = Dp(8f))
                    .verticalScroll(rememberScrollState()),
                disclaimersParsed,
                "",
            ) { url -> launchDeepLink(url) }
        }
    }
}
