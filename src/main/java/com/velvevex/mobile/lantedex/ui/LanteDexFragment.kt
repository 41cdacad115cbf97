/*
 * Hosts a Compose screen inside a data-bound fragment layout and gives it a toolbar with a title,
 * a menu and fixed scrolling. onCreateView builds the view, hands the view model to LanteDexScreen
 * and wires two callbacks. One callback opens a document, either in the in-app web view or in an
 * external PDF app. The other routes clicked links in HTML text to the matching system app. Each
 * resume of the fragment reports a view through the view model.
 */
package com.velvevex.mobile.lantedex.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.base.BaseFragment
import com.velvevex.mobile.common.deeplink.extension.navigateToDeepLink
import com.velvevex.mobile.common.deeplink.intent.PDFIntent
import com.velvevex.mobile.common.deeplink.web.WebViewDeepLink
import databinding.FragmentLanteDexBinding
import app.device.isPdfUrl
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import resources.StringResKey
import app.lantedex.ui.LanteDexScreen
import app.toolbar.ScrollMode
import app.toolbar.ToolbarModel
import app.recall.detail.LanteDexDetailViewModel

class LanteDexFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentLanteDexBinding
    private val viewModel: LanteDexDetailViewModel by viewModel()

    override fun createPageConfig(): ToolbarModel {
        val builder =
            ToolbarModel
                .Builder()
                .setResId(R.id.toolbar_title)
                .setTitle(stringProvider.getTranslatedString(StringResKey.RECALL_TITLE))
                .setMenu(R.menu.toolbar_menu_favourites_delete, null)
                .setScrollBehavior(ScrollMode.FIXED)
        return builder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLanteDexBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout observe LiveData for as long as the fragment's
        // view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment, so the screen is released with the view in onDestroyView.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            LanteDexScreen(
                viewModel = viewModel,
                downloadText = stringProvider.getTranslatedString(StringResKey.PRODUCT_RECALL_TITLE),
                onDownloadPdfClicked = { pdfUrl ->
                    // Non-PDF documents open in the in-app web view, PDFs in an external viewer.
                    if (!pdfUrl.isPdfUrl()) {
                        navigateToDeepLink(WebViewDeepLink(url = pdfUrl))
                    } else {
                        // Yields null when no installed app can show PDFs; the toast branch then
                        // runs, since startActivity returns Unit and only a null skips the let.
                        PDFIntent(pdfUrl, Intent.FLAG_ACTIVITY_NEW_TASK)
                            .getIntentIfPdfApplicationInstalled(context)
                            ?.let { startActivity(it) }
                            ?: run {
                                Toast
                                    .makeText(
                                        context,
                                        stringProvider.getTranslatedString(StringResKey.WEBVIEW_NO_VIEWER_FOUND_TITLE),
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }
                    }
                },
                htmlTextClickListener = { targetUrl: String ->
                    val intent =
                        when {
                            // A mailto: link opens an email composer via SENDTO, while a tel: link
                            // only fills the dialer, so no call is placed without the user. Any
                            // other scheme, such as https, goes to ACTION_VIEW.
                            targetUrl.startsWith("mailto:") -> Intent(Intent.ACTION_SENDTO, Uri.parse(targetUrl))
                            targetUrl.startsWith("tel:") -> Intent(Intent.ACTION_DIAL, Uri.parse(targetUrl))
                            else -> Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                        }
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // When no app can handle the link, the failure is only recorded and
                        // nothing is shown to the user.
                        firebaseUtils.recordException(e)
                    }
                },
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the PDF viewer or a linked app reports the
        // view again.
        viewModel.trackOverviewView()
    }
}
