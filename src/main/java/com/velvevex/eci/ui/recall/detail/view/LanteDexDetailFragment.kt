/*
 * Shows the detail of one product recall, bound to ProductRecallDetailViewModel through data
 * binding. The view model is attached while the view is created, the recall is loaded once the
 * view exists, and the screen is tracked on every resume. The view model's one-shot URL events
 * open PDFs in an installed PDF app, or show a toast when none is installed, and open other URLs
 * in a web view. Connectivity events lead to the connectivity error screen.
 */
package com.velvevex.eci.ui.recall.detail.view

import databinding.LanteDexDetailBinding
import extensions.ifNotNullOrEmpty
import app.ui.helpers.isPdfUrl
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.velvevex.mobile.common.deeplink.connectivity.ConnectivityErrorDeepLink
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import resources.StringResKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import arguments.ProductDetailArguments
import viewmodel.ProductRecallDetailViewModel
import app.ui.base.BaseFragment

internal class LanteDexDetailFragment : BaseFragment() {

    private val navArgsLazy = navArgs<ProductDetailArguments>()
    private val viewModelLazy = viewModel<ProductRecallDetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment is set as the binding's lifecycle owner so LiveData used in the layout
        // updates the views.
        return (LanteDexDetailBinding.inflate(inflater, container, false)).apply {
            with(getViewModel()) {
                lifecycleOwner = this@LanteDexDetailFragment
                viewModel = this
            }
            // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
            // registered again with each new view.
            observeViewModel()
        }.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back to this screen tracks it again.
        getViewModel().trackScreen(getNavArgs().trackingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading here runs again every time the view is recreated, not only on the first
        // creation.
        getViewModel().loadRecall(getNavArgs().recallId)
    }

    private fun observeViewModel() {
        getViewModel().urlEvent.observe(
            viewLifecycleOwner,
            Observer { liveEvent ->
                liveEvent.getContentIfNotHandled().ifNotNullOrEmpty { url ->
                    if (url.isPdfUrl) {
                        // The toast appears only when no intent comes back; startActivity yields
                        // Unit, which is not null, so a found PDF app never triggers the toast.
                        PDFIntent(url, Intent.FLAG_ACTIVITY_NEW_TASK)
                            .getIntentIfPdfApplicationInstalled(context)
                            ?.let { startActivity(it) }
                            ?: Toast.makeText(
                                context,
                                stringProvider.getTranslatedString(StringResKey.PDF_APP_NOT_INSTALLED),
                                Toast.LENGTH_SHORT
                            ).show()
                    } else {
                        // Any URL not recognised as a PDF opens in the in-app web view.
                        navigateToDeepLink(WebViewDeepLink(url = url))
                    }
                }
            }
        )
        getViewModel().connectivityEvent.observe(
            viewLifecycleOwner,
            Observer { liveEvent ->
                if (liveEvent.getContentIfNotHandled() == true) {
                    navigateToDeepLink(ConnectivityErrorDeepLink())
                }
            }
        )
    }

    /**
     * Navigation arguments are read lazily, on first use.
     */
    private fun getNavArgs(): ProductDetailArguments = navArgsLazy.value

    private fun getViewModel(): ProductRecallDetailViewModel = viewModelLazy.value
}
